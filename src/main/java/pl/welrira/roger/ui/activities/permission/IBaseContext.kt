/*
 * Gives permission code the context facts it needs: permission status, package name and resources.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Context
import android.content.res.Resources

interface IBaseContext{
    val context: Context
    fun checkSelfPermission(permission: String): Int
    fun getPackageName(): String
    fun getResources(): Resources
}
