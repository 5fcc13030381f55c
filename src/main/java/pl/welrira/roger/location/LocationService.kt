/*
 * An unbound started service that ties LocationDataManager's listening to its own lifetime. Each
 * start command calls startListening, and destroying the service calls stopListening.
 */
package pl.welrira.roger.location

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import org.koin.android.ext.android.inject

/**
 * Keeps location updates running while the app runs: every start (again) starts listening, so a
 * source chosen after a permission grant is started too; the stop ends listening.
 */
class LocationService : Service() {

    /**
     * Koin resolves this on first use, so Koin must already be started.
     */
    private val locationDataManager: LocationDataManager by inject()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        locationDataManager.startListening()
        // START_STICKY has the system restart the service after it is killed. The intent is not
        // read, so a restart with a null intent works the same way.
        return START_STICKY
    }

    override fun onDestroy() {
        locationDataManager.stopListening()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun startService(context: Context) {
            context.startService(Intent(context, LocationService::class.java))
        }

        @JvmStatic
        fun stopService(context: Context) {
            context.stopService(Intent(context, LocationService::class.java))
        }
    }
}
