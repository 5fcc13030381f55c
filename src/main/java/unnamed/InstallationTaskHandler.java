/*
 * Callback contract that receives either a persisted installation entry or an exception, each
 * answered with a boolean.
 */
package unnamed;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface InstallationTaskHandler {
    boolean handleEntry(PersistedInstallationEntry persistedInstallationEntry);

    boolean handleException(Exception exc);
}
