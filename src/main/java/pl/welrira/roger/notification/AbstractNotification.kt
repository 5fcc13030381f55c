/*
 * Contract for a notification that can refresh itself and promote a service to the foreground.
 */
package pl.welrira.roger.notification

import pl.welrira.roger.services.AbstractForegroundService

interface AbstractNotification {
    fun updateMainNotification()
    fun startForeground(service: AbstractForegroundService, foregroundServiceType: Int)
}
