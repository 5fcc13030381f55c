/*
 * Runs one of two Firebase installation refresh jobs, chosen by mode. Mode 0 hands the force flag
 * to the installations object's a method. Any other mode loads the persisted entry, re-registers
 * it or renews its auth token when needed, saves the result, notifies FID listeners if the
 * installation id changed and caches a registered id. It then passes either an exception to h or
 * the new entry to i.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.FirebaseInstallationsException.Status;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.IOException;
import java.util.HashSet;

public final class InstallationRefreshTask implements Runnable {

    public final FirebaseInstallations installations;
    public final boolean force;
    public final int mode;

    public InstallationRefreshTask(FirebaseInstallations firebaseInstallations, boolean z, int i) {
        this.mode = i;
        this.installations = firebaseInstallations;
        this.force = z;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                Object lock = FirebaseInstallations.m;
                this.installations.a(this.force);
                return;
            default:
                FirebaseInstallations firebaseInstallations = this.installations;
                boolean z = this.force;
                Object lock2 = FirebaseInstallations.m;
                PersistedInstallationEntry previousPersistedInstallationEntry = firebaseInstallations.d();
                try {
                    PersistedInstallationEntry emptyPersistedInstallationEntry;
                    // An errored or unregistered entry always goes to g; a healthy one goes to b
                    // only when force is set or its auth token has expired.
                    if (!previousPersistedInstallationEntry.isErrored() && !previousPersistedInstallationEntry.isUnregistered()) {
                        if (!(z || firebaseInstallations.d.isAuthTokenExpired(previousPersistedInstallationEntry))) {
                            // Returning here skips saving and reporting, so neither h nor i is
                            // called for a healthy, unexpired entry without force.
                            return;
                        }
                        emptyPersistedInstallationEntry = firebaseInstallations.b(previousPersistedInstallationEntry);
                    } else {
                        emptyPersistedInstallationEntry = firebaseInstallations.g(previousPersistedInstallationEntry);
                    }
                    // The new entry is persisted before listeners are notified and before the
                    // cached id is updated.
                    firebaseInstallations.e(emptyPersistedInstallationEntry);
                    // Listeners run under the instance lock, and only when at least one is
                    // registered and the id differs from the previous entry's; TextUtils.equals
                    // counts two nulls as equal, so null to null notifies no one.
                    synchronized (firebaseInstallations) {
                        if (firebaseInstallations.k.size() != 0 && !TextUtils.equals(previousPersistedInstallationEntry.getFirebaseInstallationId(), emptyPersistedInstallationEntry.getFirebaseInstallationId())) {
                            for (FidListener listener : (HashSet<FidListener>) firebaseInstallations.k) {
                                listener.onFidChanged(emptyPersistedInstallationEntry.getFirebaseInstallationId());
                            }
                        }
                    }
                    // Only a registered entry updates the cached id j, so an errored or
                    // not-generated result leaves the last known id in place.
                    if (emptyPersistedInstallationEntry.isRegistered()) {
                        String firebaseInstallationId = emptyPersistedInstallationEntry.getFirebaseInstallationId();
                        synchronized (firebaseInstallations) {
                            firebaseInstallations.j = firebaseInstallationId;
                        }
                    }
                    // Errored results report BAD_CONFIG, a not-generated entry reports an
                    // IOException asking for a retry, and any other entry is passed to i.
                    if (emptyPersistedInstallationEntry.isErrored()) {
                        firebaseInstallations.h(new FirebaseInstallationsException(Status.BAD_CONFIG));
                    } else if (emptyPersistedInstallationEntry.isNotGenerated()) {
                        firebaseInstallations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    } else {
                        firebaseInstallations.i(emptyPersistedInstallationEntry);
                    }
                } catch (FirebaseInstallationsException e) {
                    firebaseInstallations.h(e);
                }
                return;
        }
    }
}
