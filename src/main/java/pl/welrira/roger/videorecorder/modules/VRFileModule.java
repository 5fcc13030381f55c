/*
 * Keeps recordings within a storage and duration budget and handles locking of the current and
 * previous recording. rotate measures remaining space through getAvailableRecordingSpace and
 * remaining time against the duration cap. It then deletes unlocked recordings one by one until
 * both fit again. Locking and unlocking mark the .mp4 and .gpx files of the current recording, and
 * optionally the previous one, and set the state field. All file work goes through the
 * VideoFileUtils singleton.
 */
package pl.welrira.roger.videorecorder.modules;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.utils.formatters.SizeFormatter;
import pl.welrira.roger.utils.formatters.TimeFormatter;
import pl.welrira.roger.videorecorder.enums.FileModuleState;
import pl.welrira.roger.videorecorder.enums.FileType;
import pl.welrira.roger.videorecorder.exceptions.NoFilesToRotateException;
import pl.welrira.rysiek.R;

import unnamed.RecordingFileComparator;

public class VRFileModule {

    public static final String TAG = "Camera." + VRFileModule.class.getName();
    /**
     * Chunk length in milliseconds, 300,000; rotate reserves room for one more chunk of this
     * length.
     */
    public static final int VIDEO_CHUNK_LENGTH = 5 * 60 * 1000; // 5 minutes
    public static final int DEBUG_VIDEO_CHUNK_LENGTH = 30 * 1000; //30s
    public static VRFileModule instance;
    public boolean lockPreviousVideo = false;
    public FileModuleState state = FileModuleState.UNLOCKED;

    /**
     * The last size cap read from VideoFileUtils; a value of zero or less is treated as no cap.
     */
    public long maxRecordingMemorySize;

    /**
     * Runs once through getInstance: clears leftover lock files and caches the size cap.
     */
    public VRFileModule() {
        VideoFileUtils.getInstance().cleanupLockFiles();
        maxRecordingMemorySize = VideoFileUtils.getInstance().getMaxRecordingMemorySize();
        VideoFileUtils.getInstance().getMaxRecordingDuration();
    }

    public static VRFileModule getInstance() {
        if (instance == null) {
            synchronized (VRFileModule.class) {
                if (instance == null) {
                    instance = new VRFileModule();
                }
            }
        }
        return instance;
    }


    public final long getAvailableRecordingSpace() {
        maxRecordingMemorySize = VideoFileUtils.getInstance().getMaxRecordingMemorySize();
        long freeStorageSpace = VideoFileUtils.getInstance().getExternalStorageFreeSpace();
        long maxStorageSpace = maxRecordingMemorySize <= 0 ? Long.MAX_VALUE : maxRecordingMemorySize;

        long recordingsSpace = VideoFileUtils.getInstance().getRecordingsSize();

        long remainingRecordingSpace = maxStorageSpace - recordingsSpace;
        long remainingAppSpace = freeStorageSpace;
        // The result is the smaller of the room left under the cap and the free storage. For
        // example, a 10 GB cap, 8 GB of recordings and 5 GB free give min(2, 5) = 2 GB. It turns
        // negative when recordings exceed the cap, and the totals below are only logged.
        long remainingAvailableSpace = Math.min(remainingRecordingSpace, remainingAppSpace);

        long totalRecordingSpace = maxStorageSpace;
        long totalAppSpace = freeStorageSpace + recordingsSpace;
        long totalAvailableSpace = Math.min(totalRecordingSpace, totalAppSpace);

        L.i(TAG, "Space for recordings: %s / %s", SizeFormatter.format(remainingAvailableSpace), SizeFormatter.format(totalAvailableSpace));
        return remainingAvailableSpace;
    }

    public FileModuleState getState() {
        return state;
    }

    public void lockCurrentlyRecordedFile() {
        Context context = RogerApplication.getInstance();
        SnackToast.makeText(context, context.getResources().getString(R.string.dialog_file_was_locked), Toast.LENGTH_SHORT);
        // Locks both the video and its .gpx companion under the current recording's base name.
        VideoFileUtils.getInstance().lockFile(VideoFileUtils.getInstance().getCurrentlyRecordedFileName() + ".mp4");
        VideoFileUtils.getInstance().lockFile(VideoFileUtils.getInstance().getCurrentlyRecordedFileName() + ".gpx");

        // The previous recording is included only when the option is on and a previous name
        // exists.
        if (lockPreviousVideo && VideoFileUtils.getInstance().getPreviouslyRecordedFileName() != null) {
            VideoFileUtils.getInstance().lockFile(VideoFileUtils.getInstance().getPreviouslyRecordedFileName() + ".mp4");
            VideoFileUtils.getInstance().lockFile(VideoFileUtils.getInstance().getPreviouslyRecordedFileName() + ".gpx");

        }

        // State becomes LOCKED whatever the lock calls returned.
        this.state = FileModuleState.LOCKED;
    }

    public synchronized void rotate() throws NoFilesToRotateException {
        long s = System.currentTimeMillis();
        long remainingAvailableSpace = getAvailableRecordingSpace();

        long maxStorageTime = VideoFileUtils.getInstance().getMaxRecordingDuration();
        maxStorageTime = maxStorageTime <= 0 ? Long.MAX_VALUE : maxStorageTime;
        long recordingsDuration = VideoFileUtils.getInstance().getRecordingsDuration();
        // One chunk length is reserved ahead, and a cap of zero or less counts as unlimited. A cap
        // of 3,600,000 ms with 3,400,000 ms recorded gives 3,600,000 - 3,700,000 = -100,000, so
        // rotation proceeds.
        long remainingAvailableTime = maxStorageTime - (recordingsDuration + VIDEO_CHUNK_LENGTH);

        L.i(TAG, "Time for recordings: %s", TimeFormatter.formatStoperMilis(remainingAvailableTime));

        // Both budgets must be strictly positive to skip rotation.
        if (remainingAvailableSpace > 0 && remainingAvailableTime > 0) {
            return;
        }

        File[] recordedFiles = VideoFileUtils.getInstance().getFiles(FileType.UNLOCKED, VideoFileUtils.getInstance().getCurrentlyRecordedFile());

        // With nothing unlocked to delete the budget cannot be restored, so the caller receives
        // NoFilesToRotateException.
        if (recordedFiles == null || recordedFiles.length <= 0) {
            throw new NoFilesToRotateException();
        } else {
            Arrays.sort(recordedFiles, new RecordingFileComparator(this, 11));

            long filesSize = 0;
            long filesDuration = 0;
            int filesCount = 0;

            for (File file : recordedFiles) {
                // The loop stops once space is positive and time is at least zero. With -100,000
                // ms left, deleting a 300,000 ms file brings it to 200,000 and ends the loop if
                // space is also positive.
                if (remainingAvailableSpace > 0 && remainingAvailableTime >= 0) {
                    break;
                }

                // Size and duration are read before the file is deleted, since they cannot be read
                // from it afterwards.
                long fileSize = file.length();
                long fileDuration = VideoFileUtils.getInstance().getFileDuration(file);

                remainingAvailableSpace += fileSize;
                filesSize += fileSize;
                remainingAvailableTime += fileDuration;
                filesDuration += fileDuration;
                filesCount++;
                
                L.i(TAG, "Deleted File: %s - %-10s", file.getName(), SizeFormatter.format(file.length()));

                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }

            long e = System.currentTimeMillis();

            L.i(TAG, "Rotation statistics \n - %20s: %s \n - %20s: %s \n - %20s: %s \n - %20s: %s", //
                    "time", e - s, //
                    "files deleted", filesCount, //
                    "files size", SizeFormatter.format(filesSize), //
                    "files duration", TimeFormatter.formatStoperMilis(filesDuration));
        }
    }

    public void setIsLockPreviousVideoEnable(boolean lockPreviousVideo) {
        this.lockPreviousVideo = lockPreviousVideo;
    }

    public void setState(FileModuleState state) {
        this.state = state;
    }

    /**
     * Mirrors lockCurrentlyRecordedFile: same files, same previous-recording rule, ending in
     * UNLOCKED.
     */
    public void unlockCurrentlyRecordedFile() {
        Context context = RogerApplication.getInstance();
        SnackToast.makeText(context, context.getResources().getString(R.string.dialog_file_was_unlocked), Toast.LENGTH_SHORT);
        VideoFileUtils.getInstance().unlockFile(VideoFileUtils.getInstance().getCurrentlyRecordedFileName() + ".mp4");
        VideoFileUtils.getInstance().unlockFile(VideoFileUtils.getInstance().getCurrentlyRecordedFileName() + ".gpx");

        if (lockPreviousVideo && VideoFileUtils.getInstance().getPreviouslyRecordedFileName() != null) {
            VideoFileUtils.getInstance().unlockFile(VideoFileUtils.getInstance().getPreviouslyRecordedFileName() + ".mp4");
            VideoFileUtils.getInstance().unlockFile(VideoFileUtils.getInstance().getPreviouslyRecordedFileName() + ".gpx");
        }

        this.state = FileModuleState.UNLOCKED;
    }

}
