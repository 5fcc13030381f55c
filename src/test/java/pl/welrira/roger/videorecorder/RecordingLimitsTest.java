/*
 * Exercises VRUtils.checkLimitsForRecording and VRFileModule.rotate against controlled storage. A
 * VideoFileUtils subclass fixes the free space and recordings size for the limit checks. Rotation
 * works on real files with backdated modification times and shadow metadata durations. The code
 * under test reads the maximum memory size and maximum length preferences, so each case sets them
 * before its call.
 */
package pl.welrira.roger.videorecorder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.videorecorder.exceptions.AvailableSpaceLowerThanRotationSettingException;
import pl.welrira.roger.videorecorder.exceptions.NoMinimalSpaceForRecordingsException;
import pl.welrira.roger.videorecorder.modules.VRFileModule;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * The recorder's limits: it starts only with room for its chunks, and rotation deletes the oldest chunks that are
 * neither locked nor being recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingLimitsTest {

    /** A disk with the given free space, holding no recordings. */
    static class Disk extends VideoFileUtils {
        /**
         * Bytes reported free. getRecordingsSize always answers 0, so only this value varies.
         */
        final long free;

        Disk(long free) {
            this.free = free;
        }

        @Override
        public long getExternalStorageFreeSpace() {
            return free;
        }

        @Override
        public long getRecordingsSize() {
            return 0;
        }
    }

    @Test
    public void tooLittleFreeSpaceStopsTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        // 150000000 bytes free is too little under the default settings. After the maximum memory
        // setting is raised to 1000000000, 900000000 free gives the other exception, because it is
        // below that setting.
        assertThrows(NoMinimalSpaceForRecordingsException.class, () -> VRUtils.checkLimitsForRecording(app, new Disk(150000000)));
        AppPreferences.getInstance().setVideoMaxMemorySize("1000000000");
        assertThrows(AvailableSpaceLowerThanRotationSettingException.class, () -> VRUtils.checkLimitsForRecording(app, new Disk(900000000)));
    }

    /**
     * Writes 10 bytes and backdates the modification time by age ms. It registers a duration for
     * the file's absolute path, which the shadow retriever then reports; the duration is a string
     * because metadata values are strings.
     */
    static File chunk(File dir, String name, long age, String durationMs) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[10]);
        file.setLastModified(System.currentTimeMillis() - age);
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return file;
    }

    @Test
    public void rotationSparesLockedChunksAndTheOneBeingRecorded() throws Exception {
        // Cleared and given the context again, so this test's instance uses the current
        // application.
        VideoFileUtils.instance = null;
        VideoFileUtils.setContext(RuntimeEnvironment.getApplication());
        // 3600000 ms, one hour.
        AppPreferences.getInstance().setVideoMaxLength("3600000");
        VideoFileUtils files = VideoFileUtils.getInstance();
        File dir = files.getCurrentDirFile();
        // Two finished chunks, three and two hours old, each 3500000 ms long.
        File lockedOldest = chunk(dir, "261212_0700_01.mp4", 3 * 3600000L, "3500000");
        File older = chunk(dir, "261212_0800_02.mp4", 2 * 3600000L, "3500000");
        // The new file stands for the chunk being recorded. It is written so that it exists on
        // disk.
        File current = files.getNewVideoFile();
        Files.write(current.toPath(), new byte[10]);
        VRFileModule module = VRFileModule.getInstance();
        // Locked by name, so the oldest chunk is the one rotation must pass over.
        files.lockFile(lockedOldest.getName());

        module.rotate();

        // Only the unlocked finished chunk goes. The older one is locked, and the newest is being
        // recorded.
        assertFalse(older.exists());
        assertTrue(lockedOldest.exists());
        assertTrue(current.exists());
    }
}
