/*
 * Holds one mutable reference to the current BaseActivity, which stays null until setActivity is
 * first called.
 */
package pl.welrira.roger.ui.activities

class ActivityProvider {
    private var currentActivity: BaseActivity? = null

    fun getActivity(): BaseActivity? = currentActivity

    fun setActivity(activity: BaseActivity) {
        currentActivity = activity
    }
}
