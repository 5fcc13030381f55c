/*
 * Wraps a plain Android Context as an IBaseContext, forwarding permission checks, package name and
 * resources straight to it.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Context
import android.content.res.Resources

class BaseContextWrapper(override val context: Context) : IBaseContext{
    override fun checkSelfPermission(permission: String): Int {
        return context.checkSelfPermission(permission)
    }

    override fun getPackageName(): String {
        return context.packageName
    }

    override fun getResources(): Resources {
        return context.resources
    }
}
