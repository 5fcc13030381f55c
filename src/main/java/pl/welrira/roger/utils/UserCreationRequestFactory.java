/*
 * Fills the positional arguments of CBUserCreationRequest for each kind of sign-in and leaves null
 * the fields that kind does not use. The arguments run in this order: e-mail, nickname, Facebook
 * user id, Facebook token, password, mode, then the agreements flag and the marketing consent.
 * Each factory method differs only in which of these it sets and in its UserCreationMode. The
 * client config comes from the application instance on every call.
 */
package pl.welrira.roger.utils;

import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.request.cb.CBResetPasswordRequest;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;

import pl.welrira.roger.RogerApplication;

/**
 * Builds the account requests: register, log in, anonymous start, Facebook sign-in, each described by this client's
 * config, and the password reset.
 */
public final class UserCreationRequestFactory {

	/**
	 * Register is the only mode that sends an e-mail, a nickname and a password together.
	 */
	public static CBUserCreationRequest createRegister(String email, String nickname, String password,
													   boolean includeAgreements, Boolean allowMarketing) {
		return new CBUserCreationRequest(config(), email, nickname, null, null, password,
				UserCreationMode.register.getMode(), includeAgreements, allowMarketing);
	}

	/**
	 * Login identifies the account by nickname and password, with no e-mail. allowMarketing is a
	 * boxed Boolean and is passed on as given, null included.
	 */
	public static CBUserCreationRequest createLogin(String nickname, String password, boolean includeAgreements,
													Boolean allowMarketing) {
		return new CBUserCreationRequest(config(), null, nickname, null, null, password,
				UserCreationMode.login.getMode(), includeAgreements, allowMarketing);
	}

	/**
	 * An anonymous start sends only a nickname, with no e-mail or password.
	 */
	public static CBUserCreationRequest createAnonymous(String nickname, boolean includeAgreements, Boolean allowMarketing) {
		return new CBUserCreationRequest(config(), null, nickname, null, null, null,
				UserCreationMode.anonymous.getMode(), includeAgreements, allowMarketing);
	}

	/**
	 * A Facebook sign-in sends the e-mail, user id and token, with no nickname or password.
	 */
	public static CBUserCreationRequest createFacebookLogin(String email, String facebookUserId, String facebookToken,
															boolean includeAgreements, Boolean allowMarketing) {
		return new CBUserCreationRequest(config(), email, null, facebookUserId, facebookToken, null,
				UserCreationMode.facebook.getMode(), includeAgreements, allowMarketing);
	}

	/** A new password for the account of this e-mail address. */
	public static CBResetPasswordRequest createRecover(String email) {
		return new CBResetPasswordRequest(email, config());
	}

	/**
	 * The config is fetched again on each call, so every request carries whatever
	 * ClientConfigFactory returns at that moment.
	 */
	private static ClientConfig config() {
		return ClientConfigFactory.getConfig(RogerApplication.getInstance());
	}
}
