/*
 * Process-wide store that holds intents under a string key until a worker claims them. Removal
 * hands each intent over once, and the lock guards the map.
 */
package pl.welrira.roger.services.gcm

import android.content.Intent

class GcmIntentProvider {
    companion object {
        val instance = GcmIntentProvider()
    }

    private val lock = Any()
    private val intents = mutableMapOf<String, Intent>()

    fun addIntent(uuid: String, intent: Intent) {
        synchronized(lock) {
            intents[uuid] = intent
        }
    }

    fun removeIntent(uuid: String): Intent? {
        synchronized(lock) {
            return intents.remove(uuid)
        }
    }
}
