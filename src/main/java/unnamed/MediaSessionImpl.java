/*
 * Declares the operations a media session implementation offers: setters for session configuration
 * and published state such as flags, callbacks, playback state, metadata and queue; lifecycle
 * calls to activate, release and reset; and getters for the session token, current playback state
 * and calling controller.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaSessionManager;
import androidx.media.VolumeProviderCompat;

import java.util.List;

public interface MediaSessionImpl {
    void setFlags(int flags);

    void setSessionActivity(PendingIntent pendingIntent);

    void setMediaButtonReceiver(PendingIntent pendingIntent);

    void setCallback(MediaSessionCompat.Callback callback, Handler handler);

    void setRatingType(int type);

    void setCaptioningEnabled(boolean enabled);

    void setRepeatMode(int repeatMode);

    void setShuffleMode(int shuffleMode);

    void setExtras(Bundle bundle);

    void setPlaybackState(PlaybackStateCompat playbackStateCompat);

    void setMetadata(MediaMetadataCompat mediaMetadataCompat);

    void setQueue(List list);

    void setQueueTitle(CharSequence charSequence);

    /**
     * Playback is routed either to a remote volume provider or to a local audio stream, and these
     * two setters choose between the two.
     */
    void setPlaybackToRemote(VolumeProviderCompat volumeProviderCompat);

    void setPlaybackToLocal(int stream);

    void setActive(boolean active);

    boolean isActive();

    void setCallingUserInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo);

    void sendSessionEvent(String event, Bundle bundle);

    void release();

    void reset();

    MediaSessionManager.RemoteUserInfo getCurrentControllerInfo();

    Object getMediaSession();

    MediaSessionCompat.Token getSessionToken();

    PlaybackStateCompat getPlaybackState();

    String getCallingPackage();
}
