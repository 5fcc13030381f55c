/*
 * Static helper that returns the network a job was given, read from its JobParameters.
 */
package unnamed;

import android.app.job.JobParameters;
import android.net.Network;

import androidx.annotation.DoNotInline;

public abstract class JobNetworkHelper {

    @DoNotInline
    public static Network getNetwork(final JobParameters jobParameters) {
        return jobParameters.getNetwork();
    }
}
