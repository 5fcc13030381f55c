/*
 * Stores the user's identifier, extra value, certificate, nickname and account type in one private
 * SharedPreferences file named by the caller. Every getter and setter reopens that file through
 * the application instance, and every write calls commit() and finishes before it returns. The
 * store also subscribes to profile responses on the event bus and saves the nickname they carry.
 * Identifier and certificate must be non-empty when stored through create().
 */
package pl.welrira.roger.model.stores;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.LoadUserProfileResponseEvent;
import pl.welrira.roger.eventbus.ServerResponseEvent;

public class PersistentUserCredentialStore implements UserCredentialsStore {

    /**
     * The keys are single letters, so renaming them would leave values written under the old keys
     * unreadable.
     */
    private static final String IDENTIFIER_KEY = "a";
    private static final String EXTRA_KEY = "b";
    private static final String CERTIFICATE_KEY = "c";
    private static final String ACCOUNT_TYPE_KEY = "d";
    private static final String NICKNAME_KEY = "e";

	public final String prefsName;

	public PersistentUserCredentialStore(String prefsName) {
        // Registration happens in the constructor and the object is never unregistered here, so
        // the event bus keeps every instance alive.
        EventBusFactory.get(2).register(this);
		this.prefsName = prefsName;
	}

	public final SharedPreferences getPreferences() {
		return RogerApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	@Override
	public void clear() {
		getPreferences().edit().clear().commit();
	}

	@Override
	public void create(String identifier, String extra, String certificate, String nickname) {
		checkNotEmpty(identifier, "Identifier");
		checkNotEmpty(certificate, "Certificate");
		// Account type is not written here, so it keeps its earlier value or its default after
		// create() or clear().
		getPreferences().edit().putString(IDENTIFIER_KEY, identifier).putString(EXTRA_KEY, extra).putString(CERTIFICATE_KEY, certificate).putString(NICKNAME_KEY, nickname).commit();
	}

	private void checkNotEmpty(String credential, String name) {
		if (TextUtils.isEmpty(credential)) {
			throw new IllegalArgumentException(name + " can't be empty.");
		}
	}

	@Override
	public byte getAccountType() {
		// The int is stored by widening the byte in setAccountType, so casting it back preserves
		// any byte value, negatives included; with nothing stored the result is 3.
		return (byte) getPreferences().getInt(ACCOUNT_TYPE_KEY, 3);
	}

	@Override
	public String getCertificate() {
		return getPreferences().getString(CERTIFICATE_KEY, null);
	}

	@Override
	public String getIdentifier() {
		return getPreferences().getString(IDENTIFIER_KEY, null);
	}
	@Override
    public String getNickname() {
        return getPreferences().getString(NICKNAME_KEY, null);
    }

	@Override
	public boolean hasCredentials() {
        // Only the identifier is checked, so a store with an identifier but no certificate still
        // reports true.
        return !TextUtils.isEmpty(getIdentifier());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoadUserProfileResponseEvent event) {
		// The nickname is read and logged before the status check, so the response must carry a
		// profile even when the status is not OK.
		String nickname = event.getResponse().getProfile().getNickname();
        L.d("Prefs", "onEventMainThread w user prefs | nickname: %s", nickname);
        if (ServerResponseEvent.ResponseStatus.OK == event.getStatus()) {
            // With an OK status, an empty nickname throws IllegalArgumentException on the main
            // thread and nothing is saved.
            checkNotEmpty(nickname, "Nickname");
            getPreferences().edit().putString(NICKNAME_KEY, nickname).commit();
        }
	}

	@Override
	public void setAccountType(byte type) {
		getPreferences().edit().putInt(ACCOUNT_TYPE_KEY, type).commit();
	}

	@Override
	public void setCertificate(String certificate) {
		checkNotEmpty(certificate, "Certificate");
		getPreferences().edit().putString(CERTIFICATE_KEY, certificate).commit();
	}

	@Override
	public void setNickname(String nicname) {
		// Unlike setCertificate, this performs no emptiness check, so an empty or null nickname is
		// stored as given.
		getPreferences().edit().putString(NICKNAME_KEY, nicname).commit();
	}


}
