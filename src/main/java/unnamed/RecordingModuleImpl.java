/*
 * Supplies the one method the base recording module leaves open. Every call asks the
 * VideoFileUtils singleton for the next file, so naming and folder choice stay with that
 * singleton.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import pl.welrira.roger.videorecorder.modules.VRRecordingModule;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * The recording module the service runs: each recorded section goes to a new file named by
 * VideoFileUtils in the recordings folder.
 */
public final class RecordingModuleImpl extends VRRecordingModule {

    public RecordingModuleImpl(Context context) {
        super(context);
    }

    @Override
    public final File getNewVideoFile() {
        return VideoFileUtils.getInstance().getNewVideoFile();
    }
}
