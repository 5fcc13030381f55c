/*
 * Holds two nullable LiveData values that start at false and 0. isRunning fulfils the
 * StateProvider contract; secondsRunning is kept beside it.
 */
package pl.welrira.roger.videorecorder

import androidx.lifecycle.MutableLiveData
import pl.welrira.roger.notification.StateProvider

/**
 * Whether the video recorder runs, and for how many seconds, for the ongoing notification.
 */
class VRStateProvider : StateProvider {
    override val isRunning: MutableLiveData<Boolean?> = MutableLiveData(false)

    val secondsRunning: MutableLiveData<Int?> = MutableLiveData(0)
}
