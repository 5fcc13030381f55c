/*
 * Sends a password-recovery request built from a string and routes its outcome to the current
 * RecoverPasswordPresenter. Construction registers the handler with the lifecycle controller and
 * makes it the listener of the RecoverPasswordResponseHandler. That same response handler fills
 * both handler slots of the queued RequestContainer. A presenter must be set before handleRequest.
 * recycle swaps in EMPTY, after which new requests throw and late callbacks reach EMPTY instead of
 * a finished screen.
 */
package pl.welrira.roger.net.registration

import android.content.Context
import com.welrira.net.protocol.RequestContainer
import com.welrira.net.protocol.response.ErrorResponse
import com.welrira.net.protocol.response.cb.CBResetPasswordResponse
import org.slf4j.LoggerFactory
import pl.welrira.roger.handlers.RecoverPasswordResponseHandler
import pl.welrira.roger.handlers.RecoverPasswordResponseHandler.ResponseListener
import pl.welrira.roger.services.CommunicationService
import pl.welrira.roger.ui.presenters.net.RecoverPasswordPresenter
import pl.welrira.roger.utils.ErrorUtils
import pl.welrira.roger.utils.UserCreationRequestFactory
import pl.welrira.rysiek.R

class RecoverPasswordHandler(
    private val context: Context,
    private val recoverPasswordResponseHandler: RecoverPasswordResponseHandler,
    presentationNetworkHandlersController: PresentationNetworkHandlersController
) : ActivityNetworkHandler<RecoverPasswordPresenter, String, CBResetPasswordResponse>,
    ResponseListener {
    private val logger = LoggerFactory.getLogger(RecoverPasswordHandler::class.java)
    override lateinit var presenterActivity: RecoverPasswordPresenter

    init {
        // Registering here lets the controller reset the presenter once an activity of the
        // presenter's class finishes.
        presentationNetworkHandlersController.registerHandler(this)
        recoverPasswordResponseHandler.setResponseListener(this)
    }

    override fun handleRequest(data: String) {
        // EMPTY marks a recycled handler. If no presenter was ever set, reading the lateinit
        // property throws UninitializedPropertyAccessException before this check.
        if (presenterActivity == RecoverPasswordPresenter.EMPTY) {
            throw IllegalStateException("Trying to handle Request without setting presenterActivity!")
        }
        val request = UserCreationRequestFactory.createRecover(data)
        CommunicationService.enqueue(
            RequestContainer(1, request, recoverPasswordResponseHandler, recoverPasswordResponseHandler)
        )
    }

    override fun recycle() {
        logger.info("Recycle @ $this with current presenterActivity=$presenterActivity")
        // A placeholder rather than null keeps the non-null type, so the listener callbacks below
        // still have a target after the screen is gone.
        presenterActivity = RecoverPasswordPresenter.EMPTY
    }

    override fun onRecoverPasswordError(error: ErrorResponse) {
        // The server error is turned into user-facing text with the handler's context; the other
        // failures pass fixed string resources.
        presenterActivity.onError(ErrorUtils.getDisplayableMessage(context, error))
    }

    override fun onRecoverPasswordConnectionLost() {
        presenterActivity.onError(R.string.error_connection_is_broken)
    }

    override fun onRecoverPasswordServersUnavailable() {
        presenterActivity.onError(R.string.error_servers_are_unavailable)
    }

    override fun onRecoverPasswordSuccess() {
        presenterActivity.onSuccess()
    }
}
