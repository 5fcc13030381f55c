/*
 * Adds an error callback that takes a string resource id instead of text. EMPTY implements all
 * three callbacks as no-ops.
 */
package pl.welrira.roger.ui.presenters.net

import androidx.annotation.StringRes

interface RecoverPasswordPresenter : NetworkPresenter {

    fun onError(@StringRes errorMessageId: Int)

    companion object {
        val EMPTY = object : RecoverPasswordPresenter {

            override fun onSuccess() {

            }

            override fun onError(errorMessage: String) {

            }

            override fun onError(errorMessageId: Int) {

            }

        }
    }

}
