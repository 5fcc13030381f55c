/*
 * Event carrying the app local store to subscribers; the constructor throws NullPointerException
 * on null, so getLocalStore never returns null.
 */
package pl.welrira.roger.eventbus;

import pl.welrira.roger.model.stores.AppLocalStore;

public class OnSynchronizedEvent {

	public final AppLocalStore localStore;

	public OnSynchronizedEvent(final AppLocalStore localStore) {
		if (localStore == null) {
			throw new NullPointerException();
		}
		this.localStore = localStore;
	}

	public AppLocalStore getLocalStore() {
		return localStore;
	}

}
