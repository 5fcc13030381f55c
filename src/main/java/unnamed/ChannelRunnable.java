/*
 * Runnable that shuts an OkHttpChannel down in a fixed order: first the state, then the call, then
 * the response.
 */
package unnamed;

import okhttp3.Call;

/**
 * Shuts an OkHttpChannel down: no state change after this, the running call is cancelled and the
 * response closed.
 */
public final class ChannelRunnable implements Runnable {
    public final OkHttpChannel channel;
    public final int mode;

    public ChannelRunnable(OkHttpChannel channel, int mode) {
        this.channel = channel;
        this.mode = mode;
    }

    public void run() {
        channel.state.set(ChannelState.SHUTDOWN);
        // getAndSet empties the slot, so the call is cancelled at most once even if run runs
        // twice.
        Call call = channel.call.getAndSet(null);
        if (call != null) {
            call.cancel();
        }
        new BiRunnable(9, channel.response, new ReferenceCloser(0)).run();
    }
}
