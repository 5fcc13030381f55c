/*
 * Base for services that go to the foreground on every start. The notification view is looked up
 * lazily through Koin on the first start and put in the foreground with the subclass's service
 * type. Only then does the subclass hook handle the start request.
 */
package pl.welrira.roger.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import pl.welrira.roger.notification.NotificationView

abstract class AbstractForegroundService : Service() {
    private val notificationViewLazy: Lazy<NotificationView> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, NotificationViewInjector(this))

    override fun onBind(intent: Intent): IBinder = Binder()

    /**
     * Final, so subclasses cannot skip the foreground step, which always runs before their own
     * start actions.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationViewLazy.value.startForeground(this, provideForegroundServiceType())
        return serviceSpecificStartCommandActions(intent, flags, startId)
    }

    open fun serviceSpecificStartCommandActions(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    abstract fun provideForegroundServiceType(): Int
}
