package pl.welrira.roger.ui.activities.permission

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable copy of a PermissionContext, so rationale and request code can travel in a Bundle.
 * Written by hand: the build has no parcelize compiler plugin for kotlin-maven-plugin.
 */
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

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rationale)
        dest.writeInt(requestCode)
    }

    companion object CREATOR : Parcelable.Creator<FunctionalPermissionContext> {
        override fun createFromParcel(source: Parcel) = FunctionalPermissionContext(source.readInt(), source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<FunctionalPermissionContext>(size)
    }
}
