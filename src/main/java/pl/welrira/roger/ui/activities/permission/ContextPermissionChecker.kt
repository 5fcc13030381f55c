/*
 * Answers whether permissions are granted by asking the wrapped IBaseContext about each one.
 * Request codes are first resolved to a PermissionMetaData entry.
 */
package pl.welrira.roger.ui.activities.permission

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

class ContextPermissionChecker(private val baseContext: IBaseContext) : PermissionChecker {
    override fun isGranted(requestCode: Int): Boolean {
        // An exact code match wins; otherwise codes sharing the same value divided by 16 count as
        // one group, so 35 falls back to the first entry whose code is between 32 and 47.
        val data: PermissionMetaData? = PermissionMetaData.values().let { values ->
            values.firstOrNull { it.requestCode == requestCode }
                ?: values.firstOrNull { it.requestCode / 16 == requestCode / 16 }
        }
        // An unknown code yields false, while an entry with an empty permission list yields true.
        return data != null && data.permissions.firstOrNull {
            baseContext.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
        } == null
    }

    override fun isGranted(permissions: Array<String>): Boolean {
        return permissions.firstOrNull {
            baseContext.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
        } == null
    }

    override fun hasWriteSettingsPermission(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }
}
