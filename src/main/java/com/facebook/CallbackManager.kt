package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /**
     * A method that should be called from the [android.app.Activity.onActivityResult] or
     * equivalent method in native Android code.
     *
     * @param requestCode  the request code
     * @param resultCode   the result code
     * @param data         the result data
     * @return true if the result was handled (including any callbacks); false otherwise
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Bundles the three arguments of onActivityResult into one value; as a data class, two
     * instances with equal codes and equal data references compare equal.
     */
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    object Factory {
        /**
         * Used to instantiate a [CallbackManager] class.
         *
         * @return the callback manager
         */
        @JvmStatic
        fun create(): CallbackManager {
            // Each call returns a new instance, so callbacks registered on one manager are not
            // seen by another.
            return CallbackManagerImpl()
        }
    }
}
