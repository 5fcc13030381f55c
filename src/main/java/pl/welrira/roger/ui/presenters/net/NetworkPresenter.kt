/*
 * Receives the outcome of a network operation: success, or failure with a message.
 */
package pl.welrira.roger.ui.presenters.net

interface NetworkPresenter {

    fun onSuccess()

    fun onError(errorMessage : String)

}
