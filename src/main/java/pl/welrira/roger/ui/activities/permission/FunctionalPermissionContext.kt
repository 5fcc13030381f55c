package pl.welrira.roger.ui.activities.permission

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable copy of a PermissionContext, so rationale and request code can travel in a Bundle.
 */
@Parcelize
class FunctionalPermissionContext(
    override val rationale: Int,
    override val requestCode: Int
) : PermissionContext, Parcelable {

    /**
     * Copies only the two interface fields, so any extra state of the source context is lost.
     */
    constructor(permissionContext: PermissionContext) : this(
        permissionContext.rationale,
        permissionContext.requestCode
    )
}
