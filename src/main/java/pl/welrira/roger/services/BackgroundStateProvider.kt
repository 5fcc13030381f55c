/*
 * Gives notification code a running flag, held as mutable live data that starts as false.
 */
package pl.welrira.roger.services

import androidx.lifecycle.MutableLiveData
import pl.welrira.roger.notification.StateProvider

class BackgroundStateProvider : StateProvider {
    private val runningState = MutableLiveData<Boolean?>(false)

    override val isRunning: MutableLiveData<Boolean?> get() = runningState
}
