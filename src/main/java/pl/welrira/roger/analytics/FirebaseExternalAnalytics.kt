/*
 * Forwards FirebaseEvent objects to Firebase Analytics, first logging each event's toString
 * through SLF4J. The FirebaseAnalytics instance is obtained lazily on the first logEvent call.
 */
package pl.welrira.roger.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FirebaseExternalAnalytics(context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    private val logger: Logger = LoggerFactory.getLogger(FirebaseExternalAnalytics::class.java)

    fun logEvent(event: FirebaseEvent) {
        logger.info(event.toString())
        firebaseAnalytics.logEvent(event.eventString, event.parameters)
    }
}
