/*
 * Contract for a source that exposes a nullable running flag as LiveData.
 */
package pl.welrira.roger.notification

import androidx.lifecycle.MutableLiveData

interface StateProvider {
    val isRunning: MutableLiveData<Boolean?>
}
