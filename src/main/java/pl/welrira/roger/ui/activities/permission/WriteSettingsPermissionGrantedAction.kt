package pl.welrira.roger.ui.activities.permission

/**
 * Implemented by work that must wait until the special WRITE_SETTINGS permission is granted.
 */
interface WriteSettingsPermissionGrantedAction {

    /**
     * Place for operations which can't be performed (or are defective) without 'write settings' special permission.
     */
    fun perform()
}
