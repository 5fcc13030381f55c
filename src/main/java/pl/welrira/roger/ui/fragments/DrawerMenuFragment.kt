/*
 * Builds the navigation drawer's menu view and keeps its header in step with the signed-in user.
 * onCreateView inflates a layout themed for night or day, sets header fonts, wires each menu entry
 * to an activity or listener, and may show a red dot on the rate-app entry. For non-anonymous
 * accounts, both onCreateView and onResume queue a user stats request through
 * CommunicationService; results come back on network callbacks to
 * DrawerMenuUserStatsResponseListener, which posts runnables to the UI thread. The fragment
 * registers with the event bus and a broadcast receiver in onCreateView and unregisters both in
 * onDestroy, so those calls must stay paired.
 */
package pl.welrira.roger.ui.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.welrira.net.protocol.RequestContainer
import com.welrira.net.protocol.request.cb.CBUserProfileRequest
import com.welrira.net.protocol.request.cb.CBUserStatsRequest
import com.welrira.net.protocol.response.ErrorResponse
import com.welrira.net.protocol.response.cb.CBUserStatsResponse
import com.welrira.net.protocol.response.cb.Level

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.slf4j.LoggerFactory

import pl.tellezo.android.utils.TypefaceFactory
import pl.welrira.roger.AppPreferences
import pl.welrira.roger.analytics.FirebaseExternalAnalytics
import pl.welrira.roger.eventbus.EventBusFactory
import pl.welrira.roger.eventbus.LoadUserProfileResponseEvent
import pl.welrira.roger.eventbus.ServerResponseEvent.ResponseStatus
import pl.welrira.roger.handlers.LoadUserProfileResponseHandler
import pl.welrira.roger.handlers.UserStatsResponseHandler
import pl.welrira.roger.model.stores.UserCredentialsStore
import pl.welrira.roger.services.CommunicationService
import pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService
import pl.welrira.roger.ui.activities.AboutActivity
import pl.welrira.roger.ui.activities.SettingsActivity
import pl.welrira.roger.ui.activities.StatsActivity
import pl.welrira.roger.ui.activities.VideoDirectoryActivity
import pl.welrira.roger.ui.activities.permission.PermissionMetaData
import pl.welrira.roger.ui.compounds.DrawerMenuItem
import pl.welrira.roger.ui.dialogs.ShareDialog
import pl.welrira.roger.ui.stats.BadgeView
import pl.welrira.roger.utils.NightModeController
import pl.welrira.rysiek.R

import unnamed.HeaderClickListener
import unnamed.DispatchRunnable
import unnamed.RateAppClickListener
import unnamed.ListLayoutRunnable
import unnamed.VrScreenClickListener
import unnamed.UserStatsRunnable

class DrawerMenuFragment : PermissionHandlingFragment() {
    private val appPreferences = AppPreferences.getInstance()
    /**
     * This bus instance is registered in onCreateView and unregistered in onDestroy;
     * onEventMainThread receives events only in between.
     */
    private val eventBus = EventBusFactory.get(2)
    private val logger = LoggerFactory.getLogger(DrawerMenuFragment::class.java)

    /**
     * Koin's inject() is lazy, so both dependencies are resolved on first use in onCreateView or
     * onResume, not at construction.
     */
    private val userCredentials: UserCredentialsStore by inject()
    private val analytics: FirebaseExternalAnalytics by inject()

    /**
     * Hides the rate-app red dot when a "toolbarControllerShareClick" broadcast arrives. It looks
     * up the fragment's current view, so nothing happens once the view is gone.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            view?.findViewById<View>(R.id.drawer_menu_rate_app_red_dot)?.visibility = View.GONE
        }
    }

    // Percentage of the way from the level's minimum to its maximum points; 100 when the level has no maximum.
    private fun calculateProgress(level: Level, points: Long): Int {
        // The result is not clamped to 0..100.
        val maxPoints = level.maxPoints
        var progress = 100
        if (maxPoints != null) {
            val max = level.maxPoints ?: 0L
            val min = level.minPoints ?: 0L
            // For min 100, max 300 and 200 points: (200 - 100) / 200 * 100 = 50. Points below min
            // give a negative value and points above max give more than 100. With max equal to min
            // the float division yields Infinity or NaN, which toInt turns into Int.MAX_VALUE,
            // Int.MIN_VALUE or 0.
            progress = ((points - min).toFloat() / (max - min) * 100).toInt()
        }
        return progress
    }

    /**
     * Resets the header badge to its dummy look with no image and zero progress. The anonymous
     * branch of onCreateView repeats these steps inline, so a change here may be needed there too.
     */
    private fun displayAnonymousUserInfo(view: View) {
        val badgeView = view.findViewById<BadgeView>(R.id.drawer_header_image)
        badgeView.setDummy(true)
        badgeView.setImageBitmap(null)
        badgeView.setProgress(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The theme is chosen once, at view creation, so switching night mode later does not
        // restyle a view that already exists.
        val contextWrapper = ContextThemeWrapper(
            activity,
            if (NightModeController.getInstance().isNightMode) R.style.NightTheme_Menu else R.style.DayTheme_Menu
        )
        val inflaterWrapper = inflater.cloneInContext(contextWrapper)
        // With a null parent, the root's XML layout params are not resolved against a container,
        // which is why the lint warning is suppressed.
        @SuppressLint("InflateParams") val view =
            inflaterWrapper.inflate(R.layout.fragment_navigation_drawer_v3, null)
        // context!! throws if the fragment is not attached when the typefaces are loaded.
        val robotoMedium =
            TypefaceFactory.get(context, context!!.getString(R.string.font_roboto_medium))
        val robotoRegular =
            TypefaceFactory.get(context, context!!.getString(R.string.font_roboto_regular))
        // onResume repeats this account-type test, so the two checks must change together.
        val isAnonymous = userCredentials.accountType == 3.toByte()
        view.findViewById<View>(R.id.drawer_header).setOnClickListener(HeaderClickListener(isAnonymous, this))
        view.findViewById<TextView>(R.id.drawer_header_name).typeface =
            robotoMedium
        view.findViewById<TextView>(R.id.drawer_header_level_title).typeface =
            robotoMedium
        view.findViewById<TextView>(R.id.drawer_header_level_title_value).typeface =
            robotoRegular
        view.findViewById<TextView>(R.id.drawer_header_points).typeface =
            robotoMedium
        view.findViewById<TextView>(R.id.drawer_header_points_value).typeface =
            robotoRegular
        view.findViewById<BadgeView>(R.id.drawer_header_image).setLayerType(
            View.LAYER_TYPE_SOFTWARE,
            null
        )
        // onResume sends the same stats request again, so the first display issues two requests.
        // The handler fills both handler slots of RequestContainer, and its listener forwards
        // results to the fragment.
        if (!isAnonymous) {
            view.findViewById<TextView>(R.id.drawer_header_name).text = userCredentials.nickname
            val firstHandler = UserStatsResponseHandler()
            firstHandler.setResponseListener(DrawerMenuUserStatsResponseListener(this))
            CommunicationService.enqueue(
                RequestContainer(
                    1, CBUserStatsRequest(), firstHandler, firstHandler
                )
            )
        } else {
            // Anonymous users get an empty level value and the dummy badge instead of a stats
            // request.
            view.findViewById<TextView>(R.id.drawer_header_level_title_value).text = ""
            val badgeView = view.findViewById<BadgeView>(R.id.drawer_header_image)
            badgeView.setDummy(true)
            badgeView.setImageBitmap(null)
            badgeView.setProgress(0)
        }
        view.findViewById<TextView>(R.id.drawer_menu_recommend_txt).typeface =
            robotoMedium
        view.findViewById<TextView>(R.id.drawer_menu_rate_app_txt).typeface =
            robotoMedium
        val soundView = view.findViewById<DrawerMenuItem>(R.id.drawer_menu_sound_button)
        soundView.setSwitchState(appPreferences.isAudioOn)
        soundView.setAnalytics(analytics)
        // The click handler reads the stored preference rather than the switch state, flips it,
        // saves it and then redraws the switch. The preference is therefore the source of truth.
        soundView.setListener {
            val audioOn = !appPreferences.isAudioOn
            appPreferences.setIsAudioOn(audioOn)
            soundView.setSwitchState(audioOn)
        }
        val autostopView = view.findViewById<DrawerMenuItem>(R.id.drawer_menu_autostart_button)
        // The item stays hidden, yet its switch is still set: it is on only if the preference is
        // enabled and activity recognition permission is granted. The permission callbacks below
        // update the same switch.
        autostopView.visibility = View.GONE
        val autostopEnabled =
            appPreferences.isAutostartInVehicleEnabled && permissionHelper.isActivityRecognitionPermissionGranted()
        autostopView.setSwitchState(autostopEnabled)
        // createIntent returns a nullable Intent, and the !! throws a NullPointerException if it
        // is null.
        val settingsIntent: Intent? = SettingsActivity.createIntent(
            activity
        )
        setupMenuItem(
            view,
            R.id.drawer_menu_settings_button,
            settingsIntent!!
        )
        val statsIntent = StatsActivity.createIntent(activity)
        setupMenuItem(
            view,
            R.id.drawer_menu_statistics_button,
            statsIntent
        )
        val vrScreenView = view.findViewById<DrawerMenuItem>(R.id.drawer_menu_vr_screen_button)
        // The VR entry gets its own click listener instead of setupMenuItem, but its analytics and
        // visibility are set the same way.
        vrScreenView.setListener(VrScreenClickListener(this, 21))
        vrScreenView.setAnalytics(analytics)
        vrScreenView.visibility = View.VISIBLE
        val videoRegistrationIntent = VideoDirectoryActivity.createIntent(activity)
        setupMenuItem(
            view,
            R.id.drawer_menu_recordings_button,
            videoRegistrationIntent!!
        )
        val aboutIntent = AboutActivity.createIntent(activity)
        setupMenuItem(
            view,
            R.id.drawer_menu_about_app_button,
            aboutIntent
        )
        (view.findViewById<View>(R.id.drawer_menu_recommend_img) as ImageView)
            .setImageDrawable(
                VectorDrawableCompat.create(
                    resources,
                    if (NightModeController.getInstance().isNightMode) R.drawable.add_friends_night else R.drawable.add_friends_day,
                    context!!.theme
                )
            )
        // The recommend entry is hidden even though its icon was set just above.
        view.findViewById<View>(R.id.drawer_menu_recommend).visibility = View.GONE
        view.findViewById<View>(R.id.drawer_menu_rate_app).setOnClickListener(RateAppClickListener(this, 5))
        eventBus.register(this)
        if (ShareDialog.shouldShowHint()) {
            // The dot appears only if shouldShowHint holds and either isShareDialogShown3 is unset
            // and appRuns is true, or isShareDialogShown50 is unset and distance is true. The
            // broadcast receiver hides the dot again.
            if ((!appPreferences.isShareDialogShown3 && ShareDialog.appRuns()) || (!appPreferences.isShareDialogShown50 && ShareDialog.distance())) {
                val imageView = view.findViewById<ImageView>(R.id.drawer_menu_rate_app_red_dot)
                imageView.setImageDrawable(
                    VectorDrawableCompat.create(
                        resources,
                        R.drawable.reddot,
                        context!!.theme
                    )
                )
                imageView.visibility = View.VISIBLE
            }
        }
        // Context.RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU), so it is passed there.
        // Older versions use the two-argument overload, whose lint warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context!!.registerReceiver(
                broadcastReceiver,
                IntentFilter("toolbarControllerShareClick"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context!!.registerReceiver(
                broadcastReceiver,
                IntentFilter("toolbarControllerShareClick")
            )
        }
        return view
    }

    /**
     * onDestroy runs before onDetach, so context is still available for unregistering the receiver
     * that was registered in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
        context!!.unregisterReceiver(broadcastReceiver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoadUserProfileResponseEvent) {
        if (ResponseStatus.OK == event.status) {
            activity!!.runOnUiThread(ListLayoutRunnable(12, this, event))
        }
    }

    /**
     * Only the activity recognition request code turns the autostart switch off, and only while a
     * view exists. Other codes are passed to super only.
     */
    override fun onRequestedPermissionsDenied(requestCode: Int) {
        super.onRequestedPermissionsDenied(requestCode)
        val view: View? = view
        if ((requestCode == PermissionMetaData.ACTIVITY_RECOGNITION.requestCode)
            && (view != null)
        ) {
            view.findViewById<DrawerMenuItem>(R.id.drawer_menu_autostart_button)
                .setSwitchState(false)
        }
    }

    /**
     * The autostop service starts even when there is no view. The switch is updated only if the
     * view still exists.
     */
    override fun onRequestedPermissionsGranted(requestCode: Int) {
        super.onRequestedPermissionsGranted(requestCode)
        if (requestCode == PermissionMetaData.ACTIVITY_RECOGNITION.requestCode) {
            ActivityRecognitionAutostopService.start()
            val view: View? = view
            if (view != null) {
                view.findViewById<DrawerMenuItem>(R.id.drawer_menu_autostart_button)
                    .setSwitchState(true)
            }
        }
    }

    /**
     * Every click launches the same Intent instance, built when the view was created.
     */
    private fun setupMenuItem(view: View, buttonId: Int, intent: Intent) {
        val itemView = view.findViewById<DrawerMenuItem>(buttonId)
        itemView.setListener { startActivity(intent) }
        itemView.setAnalytics(analytics)
        itemView.visibility = View.VISIBLE
    }

    override fun onResume() {
        // Same account-type test as in onCreateView.
        val isAnonymous = userCredentials.accountType == 3.toByte()
        val handler = LoadUserProfileResponseHandler()
        // The profile request is queued on every resume, for anonymous and registered users alike.
        // onEventMainThread handles LoadUserProfileResponseEvent results.
        CommunicationService.enqueue(
            RequestContainer(
                1, CBUserProfileRequest(), handler, handler
            )
        )
        if (!isAnonymous) {
            val view = this.view ?: return
            view.findViewById<TextView>(R.id.drawer_header_name).text = userCredentials.nickname
            val statsHandler = UserStatsResponseHandler()
            statsHandler.setResponseListener(DrawerMenuUserStatsResponseListener(this))
            CommunicationService.enqueue(
                RequestContainer(
                    1, CBUserStatsRequest(), statsHandler, statsHandler
                )
            )
        }
        super.onResume()
    }

    /**
     * Holds a strong reference to the fragment. Each callback reads the fragment's current view
     * and returns if it is null, then posts a runnable to the UI thread. If the fragment has lost
     * its activity, activity!! throws a NullPointerException, which the catch logs instead of
     * crashing.
     */
    class DrawerMenuUserStatsResponseListener(private val fragment: DrawerMenuFragment) : UserStatsResponseHandler.ResponseListener {
        override fun onUserStatsError(error: ErrorResponse) {
            val view = fragment.view ?: return
            try {
                // The three failure callbacks differ only in the int passed to UserStatsRunnable.
                fragment.activity!!.runOnUiThread(UserStatsRunnable(fragment, view, 2))
            } catch (e: Exception) {
                fragment.logger.error("An error while executing on main thread", e)
            }
        }

        override fun onUserStatsServersUnavailable() {
            val view = fragment.view ?: return
            try {
                fragment.activity!!.runOnUiThread(UserStatsRunnable(fragment, view, 1))
            } catch (e: Exception) {
                fragment.logger.error("An error while executing on main thread", e)
            }
        }

        override fun onUserStatsConnectionLost() {
            val view = fragment.view ?: return
            try {
                fragment.activity!!.runOnUiThread(UserStatsRunnable(fragment, view, 0))
            } catch (e: Exception) {
                fragment.logger.error("An error while displaying anonymous user info on main thread", e)
            }
        }

        override fun onUserStatsSuccess(response: CBUserStatsResponse) {
            val view = fragment.view ?: return
            try {
                // On success DispatchRunnable receives the response, the view and the fragment
                // instead of a UserStatsRunnable.
                fragment.activity!!.runOnUiThread(DispatchRunnable(response, view, fragment, 12))
            } catch (e: Exception) {
                fragment.logger.error("An error while displaying user info on main thread", e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): DrawerMenuFragment {
            return DrawerMenuFragment()
        }
    }
}
