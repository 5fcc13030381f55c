/*
 * Starts or closes the application automatically when a Bluetooth link to a device the user added
 * comes up or goes down. Both events first pass a shared autostart preference gate. On connect, if
 * the app is neither in background nor foreground, StateAdministrator starts it in the foreground
 * or as a floating icon, depending on the run-in-background preference and overlay permission.
 * Without overlay permission, a notification that opens the SplashScreen autostart intent is
 * posted instead. On disconnect, StateAdministrator closes the app, but only if one of its
 * navigation or floating icon components is still active.
 */
package pl.welrira.roger.receivers

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.slf4j.LoggerFactory

import pl.tellezo.android.utils.AppInBackground
import pl.welrira.roger.AppPreferences
import pl.welrira.roger.services.BackgroundNavigationService
import pl.welrira.roger.services.FloatingIconService
import pl.welrira.roger.system.ApplicationState
import pl.welrira.roger.system.ApplicationTrigger
import pl.welrira.roger.system.StateAdministrator
import pl.welrira.roger.ui.activities.NavigationActivity
import pl.welrira.roger.ui.activities.SplashScreen
import pl.welrira.roger.ui.compounds.SnackToast
import pl.welrira.roger.utils.NotificationUtils
import pl.welrira.roger.utils.ServiceUtils
import pl.welrira.rysiek.R

 /**
  * Bluetooth receiver.
  */
 class BluetoothReceiver : BroadcastReceiver(), KoinComponent {

  /**
   * Koin's inject is lazy, so the StateAdministrator is resolved on first use, only when a start
   * or close is actually needed.
   */
  private val stateAdministrator by inject<StateAdministrator>()
  private val logger = LoggerFactory.getLogger(BluetoothReceiver::class.java)

  /**
    * Called when a Bluetooth device connects or disconnects.
    * @param context the context
    * @param intent the intent of action
    */
  @SuppressLint("InlinedApi")
  override fun onReceive(context: Context?, intent: Intent?) {
   // Without an action there is nothing to dispatch on, so the broadcast is dropped before any
   // preference is read.
   if (intent == null || intent.action == null) {
    return
   }

   val preferences = AppPreferences.getInstance()
   // When the autostart setting has never been stored, it is seeded from whether any device is
   // added, so users with added devices get autostart on; later broadcasts read the stored value.
   if (preferences.isBluetoothAutostartEnabledAbsent()) {
    // check if there is any Bluetooth device in application
    preferences.setBluetoothAutostartEnabled(preferences.hasAnyBluetoothDevicesAdded())
   }
   if (!preferences.isBluetoothAutostartEnabled()) {
    return
   }

   // The context check comes after the preference gate, so a disabled autostart returns even when
   // the context is present.
   if (context == null) {
    return
   }

   when (intent.action) {
    BluetoothDevice.ACTION_ACL_CONNECTED -> {
        val startInBackground = AppPreferences.getInstance().isBluetoothAutostartRunInBackground()
        // The !! assumes ACL broadcasts always carry EXTRA_DEVICE; a missing extra throws a
        // NullPointerException here.
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
        SnackToast.makeText(context,
                context.getString(R.string.bluetooth_device_detected_toast_format, device.name),
                Toast.LENGTH_SHORT)
        val addedDevice = AppPreferences.getInstance().isBluetoothDeviceAdded(device.address)
        val backgroundRunning = AppInBackground.isRunningInBackground()
        val foregroundRunning = AppInBackground.isRunningInForeground()
        val canDrawOverlays = Settings.canDrawOverlays(context)

        logger.debug("device is connected: ${device.name} - ${device.address}, appIsRunningInBackground: ${backgroundRunning}, appIsRunningInForeground: ${foregroundRunning}, device run app: $addedDevice")
        // Requiring both running flags to be false means a reconnect while the app is already up,
        // in either state, starts nothing.
        if (addedDevice && !backgroundRunning && !foregroundRunning) {
         logger.debug("device runs the app" + (if (startInBackground) " in background" else ""))

         // With overlay permission, a run-in-background value of false gives FOREGROUND and true
         // gives BACKGROUND_FLOATING_ICON; without it, the notification is posted whatever the
         // preference says.
         if (!startInBackground && canDrawOverlays) {
             stateAdministrator.startApplication(ApplicationTrigger.BLUETOOTH, ApplicationState.FOREGROUND)
         } else if (canDrawOverlays) {
             stateAdministrator.startApplication(ApplicationTrigger.BLUETOOTH, ApplicationState.BACKGROUND_FLOATING_ICON)
         } else { // can't draw overlays - notification
          val imbd = SplashScreen.createAutostartNotWorkingIntent(context)
          // FLAG_ONE_SHOT lets the content intent fire once, and FLAG_IMMUTABLE keeps other apps
          // from filling in the intent.
          val notification = NotificationUtils.createCompatBuilder(context)
              .setAutoCancel(true)
              .setSmallIcon(R.drawable.notification_icon_overlay)
              .setContentText(context.getString(R.string.app_cant_start_in_background))
              .setContentTitle(context.getString(R.string.app_name))
              .setContentIntent(PendingIntent.getActivity(context, 0, imbd, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE))
              .build()
          val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
          // With the fixed id 2, a later failed autostart replaces this notification rather than
          // adding another.
          notificationManager.notify(2, notification)
         }
        }
       }
    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
        val preferences = AppPreferences.getInstance()

        val addedDevice = preferences.isBluetoothDeviceAdded(device.address)
        logger.debug("device disconnected: ${device.name} - ${device.address}")
        if (addedDevice) {
         val background = AppInBackground.isRunningInBackground()
         val foreground = AppInBackground.isRunningInForeground()
         logger.debug("AppInBackground $background, foreground $foreground")
         // The close is requested only when one of these three components is active, so a
         // disconnect while the app is not running triggers nothing.
         if (ServiceUtils.isMyServiceRunning(FloatingIconService::class.java, context)
             || NavigationActivity.mIsActive
             || ServiceUtils.isMyServiceRunning(BackgroundNavigationService::class.java, context)) {
             stateAdministrator.closeApplication(ApplicationTrigger.BLUETOOTH)
         }
        }
       }
    }
  }
 }
