/*
 * Lists the media session transport and command callbacks that an implementation must handle, from
 * play/pause and seeking to queue navigation and custom actions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public interface MediaSessionCallback {
    void onCommand(String command, Bundle extras, ResultReceiver cb);
    void onCustomAction(String action, Bundle extras);
    void onFastForward();
    boolean onMediaButtonEvent(Intent mediaButtonEvent);
    void onPause();
    void onPlay();
    void onPlayFromMediaId(String mediaId, Bundle extras);
    void onPlayFromSearch(String query, Bundle extras);
    void onRewind();
    void onSeekTo(long pos);
    /**
     * The rating arrives as a plain Object, so implementations cast it to the type they expect.
     */
    void onSetRating(Object rating);
    void onSkipToNext();
    void onSkipToPrevious();
    void onSkipToQueueItem(long id);
    void onStop();
}
