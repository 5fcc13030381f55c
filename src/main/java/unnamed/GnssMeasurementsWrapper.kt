/*
 * Pairs a GNSS measurements callback with the executor it currently uses; the executor starts null
 * and can be replaced later.
 */
package unnamed

import android.location.GnssMeasurementsEvent
import java.util.concurrent.Executor

/** A measurements callback with the executor it was registered on; a replaced executor marks queued events stale. */
class GnssMeasurementsWrapper(@JvmField val callback: GnssMeasurementsEvent.Callback) {
    /**
     * Volatile, so a replaced executor is seen at once by other threads.
     */
    @Volatile
    @JvmField
    var executor: Executor? = null
}
