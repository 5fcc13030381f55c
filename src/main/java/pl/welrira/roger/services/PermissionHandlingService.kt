/*
 * Base service that gives itself as the context for permission checks. It looks up its permission
 * checker through Koin once, on the first call, and keeps it.
 */
package pl.welrira.roger.services

import android.app.Service
import android.content.Context
import pl.welrira.roger.ui.activities.permission.IBaseContext
import pl.welrira.roger.ui.activities.permission.PermissionChecker

abstract class PermissionHandlingService : Service(), IBaseContext {
    override val context: Context get() = this

    private val permissionCheckerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, PermissionCheckerInjector(this))

    fun getPermissionChecker(): PermissionChecker = permissionCheckerLazy.value
}
