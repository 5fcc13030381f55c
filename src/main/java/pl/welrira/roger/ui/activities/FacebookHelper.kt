/*
 * Shares one fixed permission list, containing only email, through a companion object.
 */
package pl.welrira.roger.ui.activities

class FacebookHelper {
    companion object {
        val permissions = arrayOf("email")
    }
}
