/*
 * Resolves the directories holding remote and voice sound files under the app's main storage
 * directory, returning null whenever StorageUtils gives no storage directory.
 */
package pl.welrira.roger.audio;

import android.content.Context;

import java.io.File;

import pl.welrira.roger.model.stores.StorageUtils;

public final class SoundDataManager {

    public static File getRemoteSoundsDir(Context context) {
        File storage = StorageUtils.getMainStorageDir(context);
        File remoteSounds = (storage == null) ? null : new File(storage, "remoteSounds");

        // The remote directory is created on demand; the result of mkdirs is not checked.
        if ((remoteSounds != null) && (!remoteSounds.exists())) {
            remoteSounds.mkdirs();
        }

        return remoteSounds;
    }

    public static File getVoiceDir(Context context, String voiceName) {
        File storage = StorageUtils.getMainStorageDir(context);
        File voice = (storage == null) ? null : new File(storage, "voices");

        // Every voice name resolves to the same voices/default directory, and unlike the remote
        // directory it is not created here.
        return (voice == null) ? null : new File(voice, "default");
    }

    public static final class Assets {

        /**
         * Asset paths have no extension and are passed as they stand to playAsset.
         */
        public static final String SPEEDING = "sounds/speeding";
        public static final String WARNING_APPROACH = "sounds/warning_approach";
        public static final String NEW_TEXTFEED = "sounds/new_textfeed";

    }
}
