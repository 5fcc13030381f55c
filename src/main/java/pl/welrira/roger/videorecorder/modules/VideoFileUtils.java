/*
 * Singleton that names, lists and measures video files in the flavor-configured video directory
 * and keeps the set of locked file names in AppPreferences. getNewVideoFile moves the current name
 * to the previous slot and builds the next .mp4 path from the current minute and section number.
 * getFiles lists the directory through one of two filters built with this instance, and the size
 * and duration totals sum over the unlocked listing. Directory paths use the Context stored by
 * setContext, so that call must come before any directory access. lockFile and unlockFile work on
 * lockedVideoList, which only cleanupLockFiles fills, so cleanupLockFiles must run first.
 */
package pl.welrira.roger.videorecorder.modules;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.FlavorConfig;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.video.VideoSectionCounter;
import pl.welrira.roger.videorecorder.enums.FileType;

import unnamed.CurrentDirectoryException;
import unnamed.VideoFileFilter;

public class VideoFileUtils {
    /**
     * One retriever is reused by every getFileDuration call on this instance.
     */
    public final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    public static VideoFileUtils instance;
    public String currentlyRecordedFileName;
    public String previouslyRecordedFileName;
    public File currentlyRecordedFile;
    public HashSet<String> lockedVideoList;

    public final static String logTag = "Camera." + VideoFileUtils.class.getName();

    public final VideoFileFilter unlockedFilter = new VideoFileFilter(this, 0);

    public final VideoFileFilter allFilter = new VideoFileFilter(this, 1);

        protected final static String VIDEO_FILE_EXTENSION = ".mp4";
    protected final static String GPX_FILE_EXTENSION = ".gpx";

    public static final long MIN_ROTATION_SPACE_REQUIRED = 200000000;

    public static final AtomicReference<Context> contextHolder = new AtomicReference<Context>();

    public static VideoFileUtils getInstance() {
        if (instance == null) {
            instance = new VideoFileUtils();
        }
        return instance;
    }

    public static void setContext(Context context) {
        contextHolder.set(context);
    }

    /**
     * The section number is formatted to at least two digits and written into the pattern; digits
     * are not SimpleDateFormat letters, so they are copied as is. For section 3 the pattern is
     * "yyMMdd_HHmm_03".
     */
    public String generateFilename() {
        Context mContext = RogerApplication.getInstance();
        Date date = Calendar.getInstance().getTime();
        String sectionNumber = String.format(mContext.getResources().getConfiguration().locale, "%02d", VideoSectionCounter.getSection());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd_HHmm_" + sectionNumber, mContext.getResources().getConfiguration().locale);
        return simpleDateFormat.format(date);
    }

    /**
     * mkdir creates only the last path element, so a missing parent directory makes it fail and
     * throw CurrentDirectoryException.
     */
    public File getCurrentDirFile() {
        File dir = new File(FlavorConfig.getVideoFullFilesPath(contextHolder.get()));
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                throw new CurrentDirectoryException(this);
            }
        }
        return dir;
    }

    /**
     * A fixed 20,000,000 bytes is subtracted and the result is floored at 0: 15,000,000 free gives
     * 0, and 120,000,000 gives 100,000,000.
     */
    public long getExternalStorageFreeSpace() {
        File file = new File(FlavorConfig.getVideoFullFilesPath(contextHolder.get()));
        long value = file.getFreeSpace();
        long magicNumber = 20000000;
        value = value - magicNumber;
        if (value < 0) {
            value = 0;
        }
        return value;
    }

    public File[] getFiles(FileType typeOfFilesToRetrieve, File fileToExclude) {
        // Overwrites the field that getNewVideoFile set. LOCKED and other types return an empty
        // array, and listFiles returns null when the directory can't be listed, which callers
        // check.
        this.currentlyRecordedFile = fileToExclude;
        switch (typeOfFilesToRetrieve) {
            default:
                return new File[0];
            case LOCKED:
                return new File[0];
            case UNLOCKED:
                return getCurrentDirFile().listFiles(unlockedFilter);
            case ALL:
                return getCurrentDirFile().listFiles(allFilter);
        }
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public String getCurrentlyRecordedFileName() {
        return currentlyRecordedFileName;
    }

    /**
     * Preference strings are parsed on each call; a non-numeric value throws
     * NumberFormatException.
     */
    public long getMaxRecordingMemorySize() {
        return Long.parseLong(AppPreferences.getInstance().getVideoMaxMemorySize());
    }

    public long getMaxRecordingDuration() {
        return Long.parseLong(AppPreferences.getInstance().getVideoMaxLength());
    }

    public boolean isFileRotationEnabled() {
        // A memory limit of 0 means no limit, so rotation is disabled.
        if (getMaxRecordingMemorySize() == 0) {
            return false;
        }
        return true;
    }

    public boolean isCurrentlyRecordedFileLocked() {
        return fileIsLocked(currentlyRecordedFile);
    }

    public long getFileDuration(File file) {
        long toReturn = 0;

        // Matches ".mp4" anywhere in the lower-cased name. Duration is read as a millisecond
        // string, and any failure, including a missing value, yields 0.
        if (file.getName().toLowerCase(Locale.US).contains(VIDEO_FILE_EXTENSION)) {
            try {
                metadataRetriever.setDataSource(file.getAbsolutePath());
                String time = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (time != null) {
                    toReturn = Long.parseLong(time);
                }
            } catch (NumberFormatException e) {
                L.i(logTag, "Can't get duration from file! Number format exception!");
            } catch (Exception e) {
                L.i(logTag, "Can't get duration from file! Propably it was corrupted!");
            }
        }
        return toReturn;
    }

    public void cleanupLockFiles() {
        // The set from preferences is edited in place, stored as lockedVideoList and written back.
        // Names with no file left are dropped: locked {a.mp4, b.mp4} with only a.mp4 on disk
        // leaves {a.mp4}.
        HashSet<String> lockedVideos = AppPreferences.getInstance().getLockedVideoList();
        this.lockedVideoList = lockedVideos;
        File[] mAllFiles = getInstance().getFiles(FileType.ALL, getInstance().getCurrentlyRecordedFile());

        HashSet<String> allVideosSet = new HashSet<String>();
        allVideosSet.addAll(lockedVideos);

        if (mAllFiles != null) {
            for (File f : mAllFiles) {
                allVideosSet.remove(f.getName());
            }
        }
        if (allVideosSet.size() > 0) {
            Iterator<String> iterator = lockedVideos.iterator();
            while (iterator.hasNext()) {
                String removed = iterator.next();
                if (allVideosSet.contains(removed)) {
                    iterator.remove();
                }
            }
        }
        AppPreferences.getInstance().setLockedVideoList(lockedVideos);
    }

    public boolean fileIsLocked(File file) {
        if (file == null) {
            return false;
        }
        // Reads the list from preferences on every call instead of using lockedVideoList.
        return AppPreferences.getInstance().getLockedVideoList().contains(file.getName());
    }

    public boolean isEmulated(File file) {
        if (file == null) {
            return false;
        }
        String emulatedPathPart = Environment.getExternalStorageDirectory().getAbsolutePath();
        boolean noisNotRemovable = !Environment.isExternalStorageRemovable();
        // True only when the path lies under the primary external storage directory and that
        // storage is not removable.
        if (file.getAbsolutePath().contains(emulatedPathPart)) {
            return noisNotRemovable;
        } else {
            return false;
        }
    }

    public File getNewVideoFile() {
        // Only builds the path; no file is created on disk here, although getCurrentDirFile may
        // create the directory.
        previouslyRecordedFileName = currentlyRecordedFileName;
        currentlyRecordedFileName = generateFilename();
        this.currentlyRecordedFile = new File(getCurrentDirFile(), currentlyRecordedFileName + VIDEO_FILE_EXTENSION);
        L.d("Lynx", "Recorded file created");
        return currentlyRecordedFile;
    }

    public String getPreviouslyRecordedFileName() {
        return previouslyRecordedFileName;
    }

    public void lockFile(String filename) {
        // Throws NullPointerException if cleanupLockFiles has not yet filled lockedVideoList.
        lockedVideoList.add(filename);
        AppPreferences.getInstance().setLockedVideoList(lockedVideoList);
    }

    public void unlockFile(String filename) {
        lockedVideoList.remove(filename);
        AppPreferences.getInstance().setLockedVideoList(lockedVideoList);
    }

    public long getRecordingsSize() {
        // Sums file lengths over the unlocked listing; an unlistable directory gives 0.
        final File[] recordings = getInstance().getFiles(FileType.UNLOCKED, currentlyRecordedFile);
        if (recordings == null) {
            return 0;
        }

        long cumulativeFilesSize = 0;
        for (File recording : recordings) {
            cumulativeFilesSize += recording.length();
        }
        return cumulativeFilesSize;
    }

    public long getRecordingsDuration() {
        // Sums durations in milliseconds; files without readable metadata add 0.
        final File[] recordings = getInstance().getFiles(FileType.UNLOCKED, currentlyRecordedFile);
        if (recordings == null) {
            return 0;
        }

        long cumulativeFilesDuration = 0;
        for (File recording : recordings) {
            cumulativeFilesDuration += getFileDuration(recording);
        }
        return cumulativeFilesDuration;
    }

    public File getCurrentlyRecordedFile() {
        return currentlyRecordedFile;
    }
}
