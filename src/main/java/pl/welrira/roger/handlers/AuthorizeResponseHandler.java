/*
 * Handles the reply to an authorization request. An error reply with one of two codes ends the
 * session through the state administrator with a displayable message. A certificate reply is
 * written into the credentials store, then the optional success callback runs. Other packet types
 * are ignored.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DefaultResponseHandler;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBAuthorizeResponse;

import java.util.Date;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.system.StateAdministratorInstance;
import pl.welrira.roger.utils.ErrorUtils;

public class AuthorizeResponseHandler extends DefaultResponseHandler {

	public final UserCredentialsStore credentialsStore;
	public final Runnable successCallback;
	/**
	 * Taken once at construction from the application singleton; used only to build the logout
	 * message.
	 */
	public final RogerApplication application = RogerApplication.getInstance();

	public AuthorizeResponseHandler(final UserCredentialsStore credentialsStore, final Runnable successCallback) {
		this.credentialsStore = credentialsStore;
		this.successCallback = successCallback;
	}

	@Override
	public void onResponseReceived(DataPacket response) {
		if (response instanceof ErrorResponse) {
			final ErrorResponse errorResponse = (ErrorResponse) response;
			L.w(AuthorizeResponseHandler.class.getName(),
					"Error: " + errorResponse.getErrorCode()
							+ " " + errorResponse.getLocalizedMessage());
			// error codes that end the session
			if (errorResponse.getErrorCode() == 10 ||
					errorResponse.getErrorCode() == 14) {
				// The logout text comes from ErrorUtils for this error; any other error code leads
				// to no further action.
				StateAdministratorInstance.INSTANCE.getInstance().logout(
						ErrorUtils.getDisplayableMessage(application, errorResponse));
			}
		} else if (response instanceof CBAuthorizeResponse) {
			final CBAuthorizeResponse authorizeResponse = (CBAuthorizeResponse) response;
			L.i(AuthorizeResponseHandler.class.getName(),
					"Received cert, account type: " + (int) authorizeResponse.getAccountType());
			L.i(AuthorizeResponseHandler.class.getName(),
					"Server time: " + new Date(authorizeResponse.getServerTime()));
			// Certificate and account type are stored before the callback, so code run by it sees
			// the new credentials.
			credentialsStore.setCertificate(authorizeResponse.getCertificate());
			credentialsStore.setAccountType(authorizeResponse.getAccountType());

			// A null callback is allowed; the credentials are still stored.
			if (successCallback != null) {
				successCallback.run();
			}
		}
	}

}
