/*
 * Immutable pair of instance id and token, which the getters return exactly as they were passed to
 * the constructor.
 */
package unnamed;

import com.google.firebase.iid.InstanceIdResult;

public final class InstanceIdResultImpl implements InstanceIdResult {
    public final String instanceId;
    public final String token;

    public InstanceIdResultImpl(String id, String token) {
        this.instanceId = id;
        this.token = token;
    }

    @Override
    public final String getId() {
        return this.instanceId;
    }

    @Override
    public final String getToken() {
        return this.token;
    }
}
