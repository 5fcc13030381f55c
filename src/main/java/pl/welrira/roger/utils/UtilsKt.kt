/*
 * Holds a rough email format check and a helper that shows a dialog only when its tag is free.
 */
@file:JvmName("UtilsKt")

package pl.welrira.roger.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun isEmailCorrect(email : String?): Boolean {
    if(email == null)
        return false
    if(email == "")
        return false
    val apostrophe = email.indexOf('@')
    if(apostrophe == -1 || apostrophe == 0) {
        return false
    } else {
        val dot = email.lastIndexOf('.')
        if(dot == -1 || dot < apostrophe ||
                (email.length > apostrophe+1 && email[apostrophe+1] == '.') ||
                email[apostrophe-1] == '.')
            return false
    }
    return true
}

fun showDistinct(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
    if (manager.findFragmentByTag(tag) == null) {
        dialog.show(manager, tag)
    }
}
