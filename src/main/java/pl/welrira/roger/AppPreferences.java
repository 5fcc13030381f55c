/*
 * Persists the app's user settings, one-time flags, counters and camera and autostart state in a
 * single private SharedPreferences file named "roger.pref", through typed getters and setters. A
 * single shared instance comes from getInstance(); building it runs a one-off migration that
 * resets or seeds some values when the stored schema version is below 25 and then stamps 25. Most
 * setters write with commit(), so the value is on disk when they return. A few values are stored
 * as delimited strings: resolutions and locked videos joined with ';', Bluetooth devices also with
 * ';', and the floating icon position as "x,y". The Bluetooth device list is also cached in a
 * field, shared by the methods that read and change it.
 */
package pl.welrira.roger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.ui.activities.permission.PermissionMetaData;
import pl.welrira.roger.utils.AudioOutputModeController.AudioOutputMode;
import pl.welrira.roger.video.VideoSize;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

public final class AppPreferences {
    /**
     * Keys into the preferences file. Changing a key's string orphans any value already saved
     * under the old string, so existing users would fall back to the getter's default.
     */
    public static final String PREF_VOLUME_LEVEL = "b";
    public static final String PREF_IS_SOUND_OF_APPROACH_ON = "c";
    public static final String PREF_IS_SLOW_DOWN_SOUND_ON = "e";
    public static final String PREF_IS_WARNING_OF_SPEEDING_ON = "d";
    /**
     * Only a prefix. isWarningTypeOn and setIsWarningTypeOn append the decimal warning type, so
     * type 3 is stored under "f3".
     */
    public static final String PREF_IS_WARNING_TYPE_ON_PREFIX = "f";
    public static final String PREF_IS_VIDEO_RECORDING_SOUND_ON = "s";
    public static final String PREF_TUTORIAL_INDEX = "x";
    public static final String PREF_IS_AUDIO_ON = "a";
    public static final String PREF_LAST_NOTIFICATION_TIMESTAMP = "w";
    public static final String PREF_APPLICATION_STARTS = "h";
    public static final String PREF_LAST_RATE_DELAY = "i";
    public static final String PREF_IS_APP_RATED = "g";
    public static final String PREF_VIDEO_RESOLUTION = "k";
    public static final String PREF_VIDEO_MAX_MEMORY_SIZE = "l";
    public static final String PREF_VIDEO_MAX_LENGTH = "m";
    public static final String PREF_VIDEO_AVAILABLE_RESOLUTIONS = "n";
    public static final String PREF_VIDEO_LOCKED_FILES_LIST = "t";
    public static final String PREF_BLUETOOTH_AUTOSTART = "bt.autostart.enabled";
    public static final String PREF_BLUETOOTH_AUTOSTART_DEVICES = "z";
    public static final String PREF_BLUETOOTH_AUTOSTART_RUN_IN_BACKGROUND = "aa";
    public static final String PREF_IS_TRAFFIC_ON = "ae";
    public static final String PREF_APPLICATION_RUNNING = "as";
    public static final String PREF_IS_SHARE_DIALOG_DOT_SHOWN_50 = "isShareDialogDotShown_50";
    public static final String PREF_IS_SHARE_DIALOG_DOT_SHOWN_3 = "isShareDialogDotShown_3";
    public static final String PREF_FLOATING_ICON_POSITION = "ab";
    public static final String PREF_FLOATING_ICON_DEFAULT_PAGE = "bf";
    public static final String PREF_SPEED_LIMIT_SLOW_DOWN = "bc";
    public static final String PREF_SPEED_LIMIT_PING = "bd";
    public static final String PREF_FLOATING_ICON_TUTORIAL = "bg";
    public static final String PREF_FLOATING_ICON_FROM_AUTOSTART = "am";
    public static final String PREF_SLIDER_ITEM_SELECTED = "ay";
    public static final String PREF_SLIDER_CURRENT_ITEM = "az";
    public static final String PREF_RECORDINGS_SCROLL_POSITION = "bh";
    public static final String PREF_CAMERA_TIME = "cameraTimeTotal";
    public static final String PREF_CAMERA_SENT = "cameraTimeSent";
    public static final String PREF_CAMERA_SENT_DATE = "cameraTimeSentDate";
    public static final String PREF_SHOULD_TRAFFIC_LEGEND_BE_VISIBLE = "ah";
    public static final String PREF_FB_RANK_ACTIVATED = "ag";
    public static final String PREF_AUDIO_OUTPUT_MODE = "af";
    public static final String PREF_NAVIGATION_ACTIVITY_RUNNING = "NAV_ACT_RUNNING";
    public static final String PREF_NAVIGATION_ACTIVITY_REDIRECT_ID = "ba";
    public static final String PREF_NAVIGATION_ACTIVITY_REDIRECT_DATA = "be";
    public static final String PREF_STATS_RANK_SELECTED = "bb";

    /**
     * Brightness keys. The int values default to -1 through the constants below, which lets a
     * caller tell a stored value from an absent one.
     */
    public static final String PREF_USER_BRIGHTNESS = "userBrightness";
    public static final String PREF_USER_BRIGHTNESS_MODE = "userBrightnessMode";
    public static final String PREF_USER_BRIGHTNESS_FLAG = "userBrightnessFlag";
    public static final String PREF_ADAPTIVE_USER_BRIGHTNESS = "adaptiveUserBrightness";

    public static final int DEFAULT_USER_BRIGHTNESS = -1;
    public static final boolean DEFAULT_ADAPTIVE_USER_BRIGHTNESS = false;

    public static final int DEFAULT_USER_BRIGHTNESS_FLAG = -1;
    /**
     * Camera and recorder keys. The state keys hold enum constant names, and the getters parse
     * them back with valueOf.
     */
    public static final String PREF_PREVIEW_STATE = "VR_PREVIEW_STATE";
    public static final String PREF_CAMERA_GL = "VR_CAMERA_GL";
    public static final String PREF_CAMERA_STATE = "VR_CAMERA_STATE";
    public static final String PREF_CAMERA_WAS_RECORDING = "VR_CAMERA_WAS_RECORDING";
    public static final String PREF_CAMERA_DISABLED_FAILSAFE = "VR_CAMERA_DISABLED_FAILSAFE";

    public static final String PREF_CAMERA_TUTORIAL_RUNNED = "ao";
    public static final String PREF_CAMERA_TUTORIAL_POSTPONED = "ap";
    public static final String PREF_CAMERA_TUTORIAL_POSTPONED_RUNNED = "ar";

    public static final String PREF_AUTOSTART_IN_VEHICLE = "aj";
    public static final String PREF_PENDING_AUTOSTART_IN_VEHICLE = "aj2";
    public static final String PREF_AUTOSTART_IN_VEHICLE_POSTPONED = "al";
    public static final String PREF_AUTOSTART_DIALOG_ANSWERED = "ak";
    public static final String PREF_AUTOSTART_HAS_STARTED = "at";
    public static final String PREF_STARTED_VIA_AUTOSTART = "au";
    public static final String PREF_AUTOSTART_TIMESTAMP_FIRST = "au1";
    public static final String PREF_AUTOSTART_TIMESTAMP_SECOND = "au2";
    public static final String PREF_AUTOSTART_SECURITY_QUESTION_SHOWN = "aw";
    public static final String PREF_AUTOSTART_TIME_DURATION = "ax";
    public static final String PREF_AUTOSTART_QUESTIONMARK_SENT = "av1";
    public static final String PREF_AUTOSTART_QUESTIONMARK_DIALOG_SENT = "av2";
    public static final String PREF_AUTOSTART_POSTPONED_TIMER = "an";

    public static final String PREF_RUNS_COUNT_FOR_REGISTER_DIALOG = "ai";

    /**
     * Prefix for per-category timestamps. The category string is appended directly, so category
     * "x" uses key "PREF_AD_CATEGORY_x".
     */
    public static final String PREF_AD_CAT_LAST_PLAYED = "PREF_AD_CATEGORY_";

    /**
     * Prefixes for per-notification counters. The notification id is appended, so id "n1" gives
     * keys "u_c_n1" for the count and "u_t_n1" for the time.
     */
    public static final String PREF_DISPLAYED_NOTIFICATIONS_COUNT_PREFIX = "u_c_";
    public static final String PREF_DISPLAYED_NOTIFICATIONS_TIME_PREFIX = "u_t_";
    public static final String PREF_VERSION = "version";
    public static final String SLIDER_INITIAL_GPS_PERMISSION_REQUESTED = "SLIDER_INITIAL_GPS_PERMISSION_REQUESTED";
    /**
     * Prefix completed with a PermissionMetaData name(), giving one saturation counter per
     * permission entry.
     */
    public static final String INTERNAL_PREF_PERMISSIONS_SATURATION_KEY_PREFIX = "it_pref_permissions_saturation_";
    public static final String INTERNAL_PREF_LAST_NOTIFICATION_PERMISSION_QUESTION_TIMESTAMP = "it_pref_last_notification_permission_question_timestamp";

    public static final Logger logger = LoggerFactory.getLogger(AppPreferences.class);

    /**
     * Set once when the class is initialized and fixed for the rest of the process.
     * getLastRateDelay returns it when no delay has been stored.
     */
    public static final long appStartTime = System.currentTimeMillis();
    public static final String DEFAULT_USER_LEVEL = "UNSET";
    public static final String PREF_APPLICATION_START_TRIGGER = "applicationStartTrigger";

    /**
     * Private, so callers go through getUserLevel and setUserLevel. That getter's default literal
     * matches DEFAULT_USER_LEVEL.
     */
    private static final String PREF_USER_LEVEL = "pref_user_level";
    public static final long DEFAULT_AD_CAT_LAST_PLAYED = 0;

    /**
     * Shared instance, set lazily by getInstance. getInstance replaces it whenever the stored
     * version no longer equals 25.
     */
    public static AppPreferences instance;
    /**
     * Backing store for every getter and setter. It is opened once in the constructor in
     * MODE_PRIVATE.
     */
    public final SharedPreferences preferences;
    public final Context context;

    /**
     * Preferred default recording sizes. setVideoAvailableResolutions picks the low one when free
     * storage is under its threshold and the high one otherwise.
     */
    public static final VideoSize DEFAULT_VIDEO_RESOLUTION_LOW = new VideoSize(640, 480);
    public static final VideoSize DEFAULT_VIDEO_RESOLUTION_HIGH = new VideoSize(1280, 720);

    /**
     * Opens the store, then runs the version migration. The migration must run here, before any
     * caller reads values, so seeded defaults are in place on first access.
     */
    public AppPreferences(RogerApplication application) {
        preferences = application.getSharedPreferences("roger.pref", Context.MODE_PRIVATE);
        context = application;

        // A missing version reads as 0, so a fresh install takes every migration branch below.
        int version = preferences.getInt(PREF_VERSION, 0);

        // Migration runs only for stored versions under 25. With version 20 only the tutorial
        // reset runs; with 17 the floating icon position is reset as well; with 0 every step runs.
        if (25 > version) {

            // Stores below 15 get slider item 2 selected.
            if (version < 15) {
                setSliderItemSelected(2);
            }

            // Resets the tutorial so it shows again. Every migrated store passes this check,
            // because the outer condition already requires a version below 25.
            if (version < 25) {
                setTutorialIndex(0);
            }

            // For stores below 15, an older on/off sound flag becomes a trigger value. A disabled
            // sound stores -1 as the trigger, and an enabled one rewrites the flag as true.
            if (version < 15) {

                // Reads the flag before anything overwrites it. A missing flag defaults to true
                // and takes the else branch.
                if (!isSlowDownSoundOn()) {
                    setSpeedLimitSlowDownTriggerValue(-1);
                } else {
                    setIsSlowDownSoundOn(true);
                }

                // Same conversion for the speeding warning. When the flag is off, -1 goes into the
                // ping trigger.
                if (!isWarningOfSpeedingOn()) {
                    setSpeedLimitPingTriggerValue(-1);
                } else {
                    setIsWarningOfSpeedingOn(true);
                }

            }

            // Stores below 19 get the floating icon at x 0.5, y 0.0, written as the string
            // "0.5,0.0".
            if (version < 19) {
                setFloatingIconPosition(0.5f, 0.0f);
            }

            // Stamping 25 last means the migration reruns if the process dies before this point.
            // It also makes versionChanged() false afterwards.
            preferences.edit().putInt(PREF_VERSION, 25).commit();

        }
    }

    /**
     * Double-checked creation on first call. On later calls, a stored version other than 25 builds
     * a fresh instance, so the constructor's migration runs again. For example, after
     * downgradeVersion(14) the next call replaces the instance and reapplies the steps for
     * versions below 15, 19 and 25.
     */
    public static AppPreferences getInstance() {
        if (null == instance) {

            synchronized (AppPreferences.class) {
                if (null == instance) {
                    instance = new AppPreferences(RogerApplication.getInstance());
                }
            }

        } else if (instance.versionChanged()) {

            // The replacement is assigned inside the class lock. A caller that already holds the
            // previous instance keeps using it, and both instances write to the same backing file.
            synchronized (AppPreferences.class) {
                instance = new AppPreferences(RogerApplication.getInstance());
            }

        }

        return instance;
    }

    /**
     * Writes an arbitrary version number. Together with getInstance this forces the migration
     * steps for that version to run again on the next getInstance call.
     */
    public void downgradeVersion(int version) {
        preferences.edit().putInt(PREF_VERSION, version).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public float getVolumeLevel() {
        // A missing volume reads as full level 1.0.
        return preferences.getFloat(PREF_VOLUME_LEVEL, 1.0f);
    }

    public void setVolumeLevel(final float value) {
        preferences.edit().putFloat(PREF_VOLUME_LEVEL, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isSoundOfApproachOn() {
        // This toggle and the ones below default to true. A fresh install therefore has these
        // features on until a setter stores false.
        return preferences.getBoolean(PREF_IS_SOUND_OF_APPROACH_ON, true);
    }

    public void setIsSoundOfApproachOn(final boolean value) {
        setPreferenceValue(preferences, PREF_IS_SOUND_OF_APPROACH_ON, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isWarningOfSpeedingOn() {
        return preferences.getBoolean(PREF_IS_WARNING_OF_SPEEDING_ON, true);
    }

    public void setIsWarningOfSpeedingOn(final boolean value) {
        setPreferenceValue(preferences, PREF_IS_WARNING_OF_SPEEDING_ON, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isSlowDownSoundOn() {
        return preferences.getBoolean(PREF_IS_SLOW_DOWN_SOUND_ON, true);
    }

    public void setIsSlowDownSoundOn(final boolean value) {
        setPreferenceValue(preferences, PREF_IS_SLOW_DOWN_SOUND_ON, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isWarningTypeOn(final int warningType) {
        // Builds the per-type key from the prefix plus the number. Negative types work too: -1
        // becomes "f-1".
        StringBuilder sb = new StringBuilder(PREF_IS_WARNING_TYPE_ON_PREFIX);
        sb.append(warningType);
        return preferences.getBoolean(sb.toString(), true);
    }

    public void setIsWarningTypeOn(final int warningType, final boolean value) {
        StringBuilder sb = new StringBuilder(PREF_IS_WARNING_TYPE_ON_PREFIX);
        sb.append(warningType);
        // This setter must append the type the same way as isWarningTypeOn, or the two would read
        // and write different keys.
        preferences.edit().putBoolean(sb.toString(), value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isVideoRecordingSoundOn() {
        return preferences.getBoolean(PREF_IS_VIDEO_RECORDING_SOUND_ON, true);
    }

    public void setIsVideoRecordingSoundOn(final boolean value) {
        setPreferenceValue(preferences, PREF_IS_VIDEO_RECORDING_SOUND_ON, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getTutorialIndex() {
        return preferences.getInt(PREF_TUTORIAL_INDEX, 0);
    }

    public void setTutorialIndex(final int value) {
        preferences.edit().putInt(PREF_TUTORIAL_INDEX, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isTrafficOn() {
        return preferences.getBoolean(PREF_IS_TRAFFIC_ON, true);
    }

    public void setIsTrafficOn(final boolean value) {
        // Turning traffic off first forces the traffic legend flag to true, so the legend is
        // visible again when traffic is re-enabled. Turning traffic on leaves the legend flag as
        // it is.
        if (!value) {
            setTrafficLegendVisibility(true);
        }
        setPreferenceValue(preferences, PREF_IS_TRAFFIC_ON, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public AudioOutputMode getAudioOutputMode() {
        // Stored as the enum name, with AUTO when absent. Enum.valueOf throws
        // IllegalArgumentException if the stored string matches no constant, for example after a
        // constant is renamed.
        return AudioOutputMode.valueOf(preferences.getString(PREF_AUDIO_OUTPUT_MODE, AudioOutputMode.AUTO.name()));
    }

    public void setAudioOutputMode(final AudioOutputMode value) {
        preferences.edit().putString(PREF_AUDIO_OUTPUT_MODE, value.name()).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAudioOn() {
        // Same default-true pattern as the other feature toggles.
        return preferences.getBoolean(PREF_IS_AUDIO_ON, true);
    }

    public void setIsAudioOn(final boolean value) {
        setPreferenceValue(preferences, PREF_IS_AUDIO_ON, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public long getLastNotificationTimestamp() {
        // 0 means no notification timestamp has been recorded yet.
        return preferences.getLong(PREF_LAST_NOTIFICATION_TIMESTAMP, 0);
    }

    public void setLastNotificationTimestamp(final long timestamp) {
        preferences.edit().putLong(PREF_LAST_NOTIFICATION_TIMESTAMP, timestamp).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isApplicationRunning() {
        // Defaults to true when never written. A store that has never called setApplicationRunning
        // reports running.
        return preferences.getBoolean(PREF_APPLICATION_RUNNING, true);
    }

    public void setApplicationRunning(boolean value) {
        setPreferenceValue(preferences, PREF_APPLICATION_RUNNING, value);

    }

    /**
     * Raw string stored under a fixed key. It reads as null until putFeedBackup stores something;
     * putFeedBackup(null) removes the key again.
     */
    public String getFeedBackup() {
        return preferences.getString("XXX", null);
    }

    public void putFeedBackup(String value) {
        preferences.edit().putString("XXX", value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public void incApplicationStarts() {
        // Reads the current count, adds one and commits. A missing count starts from 0, so the
        // first call stores 1.
        preferences.edit().putInt(PREF_APPLICATION_STARTS, preferences.getInt(PREF_APPLICATION_STARTS, 0) + 1).commit();
    }

    public int getApplicationStarts() {
        return preferences.getInt(PREF_APPLICATION_STARTS, 0);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public long getLastRateDelay() {
        // Falls back to appStartTime, so an unset delay reads as the current process start time
        // and changes on each launch.
        return preferences.getLong(PREF_LAST_RATE_DELAY, appStartTime);
    }

    public void setLastRateDelay(final long delay) {
        preferences.edit().putLong(PREF_LAST_RATE_DELAY, delay).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAppRated() {
        return preferences.getBoolean(PREF_IS_APP_RATED, false);
    }

    public void setIsAppRated(final boolean value) {
        setPreferenceValue(preferences, PREF_IS_APP_RATED, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String getVideoResolution() {
        // Null until a resolution is stored. setVideoAvailableResolutions usually fills it.
        return preferences.getString(PREF_VIDEO_RESOLUTION, null);
    }

    public void setVideoResolution(String resolution) {
        preferences.edit().putString(PREF_VIDEO_RESOLUTION, resolution).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String[] getVideoAvailableResolutions() {
        // Reads the ';'-joined list written by setVideoAvailableResolutions. An absent key falls
        // back to "".
        String resolutions = preferences.getString(PREF_VIDEO_AVAILABLE_RESOLUTIONS, "");
        logger.debug("availableResolutions: " + resolutions);
        // An empty or absent list returns null rather than an empty array. cameraAvailable relies
        // on this null.
        if (resolutions == null || resolutions.length() == 0) return null;
        // Splits "1920 x 1080;1280 x 720" into two entries, each in the "W x H" form the setter
        // writes.
        return resolutions.split(";");
    }

    /**
     * Rebuilds the list of usable recording sizes from the camera's list and, when possible,
     * chooses a default resolution from the free storage space. The list order follows
     * cameraSizes.
     */
    public void setVideoAvailableResolutions(final List<Camera.Size> cameraSizes) {

        Log.d("kiki", "buba --> setVideoAvailableResolutions, sizes: " + cameraSizes.size());

        String resolutions = "";
        // Free space is read once for the whole loop, so every size is judged against the same
        // figure.
        long externalStorageFreeSpace = VideoFileUtils.getInstance().getExternalStorageFreeSpace();
        String tempRes = null;
        String defaultRes = null;
        for (Camera.Size size : cameraSizes) {
            // Sizes under 640 wide or 480 high are dropped. A 320x240 entry never appears in the
            // stored list and is never chosen as the default.
            if (size.width < 640 || size.height < 480) {
                continue;
            }
            // tempRes keeps the last size that passed the filter. After the loop it holds the last
            // usable size, or null if none passed.
            tempRes = String.format("%s x %s", size.width, size.height);
            // A separator goes in only before the second and later entries, so the string has no
            // leading ';'. For 1920x1080 then 1280x720 it becomes "1920 x 1080;1280 x 720".
            if (resolutions.length() > 0) {
                resolutions = String.format("%s%s", resolutions, ";");
            }
            resolutions = String.format("%s%s", resolutions, tempRes);

            // The storage threshold picks the target size. Below 500000000 the 640x480 entry is
            // preferred; otherwise 1280x720. When the target size is in the list it overwrites any
            // previously stored resolution.
            if (externalStorageFreeSpace < 500000000) {
                if (size.width == DEFAULT_VIDEO_RESOLUTION_LOW.width && size.height == DEFAULT_VIDEO_RESOLUTION_LOW.height) {
                    defaultRes = tempRes;
                    setVideoResolution(defaultRes);
                }
            } else {
                if (size.width == DEFAULT_VIDEO_RESOLUTION_HIGH.width && size.height == DEFAULT_VIDEO_RESOLUTION_HIGH.height) {
                    defaultRes = tempRes;
                    setVideoResolution(defaultRes);
                }
            }

        }

        // Fallback applies only when nothing is stored. A resolution saved earlier survives even
        // if no target size matched this time. Otherwise the last usable size is chosen; if none
        // passed the filter, tempRes is null and the key stays empty.
        if (getVideoResolution() == null) {
            setVideoResolution(tempRes);
        }

        // An empty list becomes null. SharedPreferences treats putString with null as removing the
        // key, so getVideoAvailableResolutions then returns null.
        if (resolutions.length() == 0) {
            resolutions = null;
        }

        preferences.edit().putString(PREF_VIDEO_AVAILABLE_RESOLUTIONS, resolutions).commit();

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String getVideoMaxMemorySize() {

        // The default is the first entry of the video_memory_size_keys array. The minimum comes
        // from a string resource, and Long.parseLong throws if that resource is not numeric.
        String defaultMemorySize = context.getResources().getStringArray(R.array.video_memory_size_keys)[0];
        final long MIN_MEM_SIZE_FOR_VIDEO = Long.parseLong(context.getResources().getString(R.string.video_memory_minimal_size));

        try {
            // The stored or default value must parse as a long. A parse failure lands in the catch
            // block, which overwrites the stored value with the default.
            String result = preferences.getString(PREF_VIDEO_MAX_MEMORY_SIZE, defaultMemorySize);
            long value = Long.parseLong(result);
            // Positive values below the minimum are raised to it and saved. With a minimum of
            // 1000, a stored "300" is rewritten and "1000" is returned. Zero and negative values
            // pass through unchanged.
            if (value > 0 && MIN_MEM_SIZE_FOR_VIDEO > value) {
                setVideoMaxMemorySize(context.getResources().getString(R.string.video_memory_minimal_size));
                return Long.toString(MIN_MEM_SIZE_FOR_VIDEO);
            } else {
                return result;
            }
        } catch (Exception ex) {
            // Repairs a non-numeric stored value by storing the default, so later reads skip the
            // failed parse.
            setVideoMaxMemorySize(defaultMemorySize);
            return defaultMemorySize;
        }
    }

    public void setVideoMaxMemorySize(String value) {
        preferences.edit().putString(PREF_VIDEO_MAX_MEMORY_SIZE, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String getVideoMaxLength() {

        // The default is the second entry of video_memory_length_keys. The array must have at
        // least two entries, or this line throws before the try block.
        String defaultLength = context.getResources().getStringArray(R.array.video_memory_length_keys)[1];

        try {
            String result = preferences.getString(PREF_VIDEO_MAX_LENGTH, defaultLength);
            // The parse result is discarded; it only checks that the stored string is numeric.
            // Something like "abc" is replaced by the default and saved.
            Float.parseFloat(result);
            return result;
        } catch (Exception ex) {
            setVideoMaxLength(defaultLength);
            return defaultLength;
        }
    }

    public void setVideoMaxLength(String value) {
        preferences.edit().putString(PREF_VIDEO_MAX_LENGTH, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean cameraAvailable() {
        // True whenever at least one size survived the filter in setVideoAvailableResolutions.
        return getVideoAvailableResolutions() != null;
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public HashSet<String> getLockedVideoList() {
        // An absent key reads as "", and "".split(";") yields one empty string. So the returned
        // set then holds a single "" entry rather than being empty.
        String fileList = preferences.getString(PREF_VIDEO_LOCKED_FILES_LIST, "");
        String[] files = fileList.split(";");
        return new HashSet<>(Arrays.asList(files));
    }

    public void setLockedVideoList(final HashSet<String> fileList) {

        // Joins the set with ';' in the set's iteration order. A file name that contains ';' would
        // be split into two entries when read back.
        String value = TextUtils.join(";", fileList);
        L.i("pl.welrira.roger.AppPreferences", "LOCKED FILES: %s", value);
        preferences.edit().putString(PREF_VIDEO_LOCKED_FILES_LIST, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean hasAnyBluetoothDevicesAdded() {
        // Each public Bluetooth method first goes through loadBluetoothDevices. That call reads
        // storage only while the cache field is null and otherwise returns the cached list.
        bluetoothDevices = loadBluetoothDevices();
        return bluetoothDevices != null && !bluetoothDevices.isEmpty();
    }

    public boolean isBluetoothDeviceAdded(String device) {
        bluetoothDevices = loadBluetoothDevices();
        return bluetoothDevices.contains(device);
    }

    /**
     * Duplicates are ignored, and storage is written only when the list actually changes.
     */
    public void addBluetoothDevice(String device) {
        bluetoothDevices = loadBluetoothDevices();
        if (!bluetoothDevices.contains(device)) {
            this.bluetoothDevices.add(device);
            this.saveBluetoothDevices();
        }
    }

    /**
     * Removes the first equal entry, then persists. An absent device causes no write.
     */
    public void removeBluetoothDevice(String device) {
        bluetoothDevices = loadBluetoothDevices();
        if (bluetoothDevices.contains(device)) {
            this.bluetoothDevices.remove(device);
            this.saveBluetoothDevices();
        }
    }

    /**
     * Cache shared by the Bluetooth methods. Once filled it is never reloaded, so changes written
     * to PREF_BLUETOOTH_AUTOSTART_DEVICES by other means are not seen through this instance.
     */
    public List bluetoothDevices = null;

    /**
     * Builds the cache from the ';'-joined stored string. A LinkedList is used so remove() works;
     * Arrays.asList alone is fixed-size. A stored empty string yields an empty list.
     */
    public final List loadBluetoothDevices() {
        if (this.bluetoothDevices == null) {
            String prefDevices = preferences.getString(PREF_BLUETOOTH_AUTOSTART_DEVICES, null);
            if (!TextUtils.isEmpty(prefDevices)) {
                String[] devices = prefDevices.split(";");
                this.bluetoothDevices = new LinkedList(Arrays.asList(devices));
            } else {
                this.bluetoothDevices = new ArrayList();
            }

        }

        // Logs the full device list on every access, including calls from the contains checks
        // above.
        L.i("AppPreferences", "get devices");
        for (Object device : this.bluetoothDevices) {
            L.i("AppPreferences", "get device: %s", device);
        }

        return bluetoothDevices;
    }

    /**
     * Persists the cached list. An empty list is stored as "", which reads back as an empty list.
     */
    public final void saveBluetoothDevices() {
        L.i("AppPreferences", "update devices");
        for (Object device : this.bluetoothDevices) {
            L.i("AppPreferences", "update device: %s", device);
        }
        // Writes the cached list back, so it must already contain the intended change when this is
        // called.
        String newPrefDevices = TextUtils.join(";", this.bluetoothDevices);
        preferences.edit().putString(PREF_BLUETOOTH_AUTOSTART_DEVICES, newPrefDevices).commit();
    }

    /**
     * Distinguishes a flag that was never written from one stored as false, which
     * isBluetoothAutostartEnabled alone cannot do.
     */
    public boolean isBluetoothAutostartEnabledAbsent() {
        return !preferences.contains(PREF_BLUETOOTH_AUTOSTART);
    }

    public boolean isBluetoothAutostartEnabled() {
        return preferences.getBoolean(PREF_BLUETOOTH_AUTOSTART, false);
    }

    public void setBluetoothAutostartEnabled(boolean value) {
        setPreferenceValue(preferences, PREF_BLUETOOTH_AUTOSTART, value);
    }

    public void setBluetoothAutostartRunInBackground(boolean value) {
        setPreferenceValue(preferences, PREF_BLUETOOTH_AUTOSTART_RUN_IN_BACKGROUND, value);
    }

    public boolean isBluetoothAutostartRunInBackground() {
        // Defaults to false and logs the value on each read.
        boolean runInBackground = preferences.getBoolean(PREF_BLUETOOTH_AUTOSTART_RUN_IN_BACKGROUND, false);
        L.i("Preferences", "bluetooth run in background: %s", runInBackground);
        return runInBackground;
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isShareDialogShown50() {
        return preferences.getBoolean(PREF_IS_SHARE_DIALOG_DOT_SHOWN_50, false);
    }

    /**
     * One-way setter that can only store true. Nothing in this class clears the flag.
     */
    public void setShareDialogShown50() {
        setPreferenceValue(preferences, PREF_IS_SHARE_DIALOG_DOT_SHOWN_50, true);
    }

    public boolean isShareDialogShown3() {
        return preferences.getBoolean(PREF_IS_SHARE_DIALOG_DOT_SHOWN_3, false);
    }

    public void setShareDialogShown3() {
        setPreferenceValue(preferences, PREF_IS_SHARE_DIALOG_DOT_SHOWN_3, true);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public float[] getFloatingIconPosition() {

        float[] positions = new float[2];
        // Stored as "x,y". A missing key yields x 0.5 and y 0.
        String position = preferences.getString(PREF_FLOATING_ICON_POSITION, "0.5,0");
        String[] posValues = position.split(",");
        // Both parts must be numbers and both must be present. A value without a comma makes
        // posValues[1] throw ArrayIndexOutOfBoundsException.
        positions[0] = Float.parseFloat(posValues[0]);
        positions[1] = Float.parseFloat(posValues[1]);

        return positions;

    }

    public void setFloatingIconPosition(float x, float y) {
        // Uses Float's string form, so (0.5f, 0.0f) is stored as "0.5,0.0". That form parses back
        // exactly.
        String position = x + "," + y;
        preferences.edit().putString(PREF_FLOATING_ICON_POSITION, position).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getDefaultFloatingPage() {
        return preferences.getInt(PREF_FLOATING_ICON_DEFAULT_PAGE, 0);
    }

    public void setDefaultFloatingPage(int position) {
        preferences.edit().putInt(PREF_FLOATING_ICON_DEFAULT_PAGE, position).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getSpeedLimitSlowDownTriggerValue() {
        // Default trigger is 30. The constructor migration stores -1 here for users whose
        // slow-down sound was off.
        return preferences.getInt(PREF_SPEED_LIMIT_SLOW_DOWN, 30);
    }

    public void setSpeedLimitSlowDownTriggerValue(int value) {
        preferences.edit().putInt(PREF_SPEED_LIMIT_SLOW_DOWN, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getSpeedLimitPingTriggerValue() {
        // Default ping trigger is 0. Migrated users with the speeding warning off get -1.
        return preferences.getInt(PREF_SPEED_LIMIT_PING, 0);
    }

    public void setSpeedLimitPingTriggerValue(int value) {
        preferences.edit().putInt(PREF_SPEED_LIMIT_PING, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isFloatingTutorialRunned() {
        return preferences.getBoolean(PREF_FLOATING_ICON_TUTORIAL, false);
    }

    public void setFloatingTutorialRunned() {
        setPreferenceValue(preferences, PREF_FLOATING_ICON_TUTORIAL, true);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isFloatingIconFromAutostart() {
        return preferences.getBoolean(PREF_FLOATING_ICON_FROM_AUTOSTART, false);
    }

    public void setFloatingIconFromAutostart(boolean value) {
        setPreferenceValue(preferences, PREF_FLOATING_ICON_FROM_AUTOSTART, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getCurrentSliderElement() {
        // The current slider item defaults to 2, the same value the migration seeds for the
        // selected item.
        return preferences.getInt(PREF_SLIDER_CURRENT_ITEM, 2);
    }

    /**
     * Unlike the other getters, the caller supplies the default.
     */
    public int getSliderItemSelected(int defaultValue) {
        return preferences.getInt(PREF_SLIDER_ITEM_SELECTED, defaultValue);
    }

    public void setSliderItemSelected(int value) {
        preferences.edit().putInt(PREF_SLIDER_ITEM_SELECTED, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public void setSliderCurrentItem(int value) {
        preferences.edit().putInt(PREF_SLIDER_CURRENT_ITEM, value).commit();
    }

    public boolean getSliderInitialGpsPermRequested() {
        return preferences.getBoolean(SLIDER_INITIAL_GPS_PERMISSION_REQUESTED, false);
    }

    public void markSliderInitialGpsPermRequested() {
        setPreferenceValue(preferences, SLIDER_INITIAL_GPS_PERMISSION_REQUESTED, true);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getRecordingsScrollPosition() {
        return preferences.getInt(PREF_RECORDINGS_SCROLL_POSITION, 0);
    }

    public void setRecordingsScrollPosition(int value) {
        preferences.edit().putInt(PREF_RECORDINGS_SCROLL_POSITION, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String getApplicationStartTrigger() {
        return preferences.getString(PREF_APPLICATION_START_TRIGGER, null);
    }

    public void setApplicationStartTrigger(String trigger) {
        preferences.edit().putString(PREF_APPLICATION_START_TRIGGER, trigger).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public long getCameraTimeTotal() {
        return preferences.getLong(PREF_CAMERA_TIME, 0);
    }

    public void setCameraTimeTotal(long value) {
        preferences.edit().putLong(PREF_CAMERA_TIME, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isCameraTimeSent() {
        return preferences.getBoolean(PREF_CAMERA_SENT, false);
    }

    public void setCameraTimeSent(boolean value) {
        setPreferenceValue(preferences, PREF_CAMERA_SENT, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String getCameraTimeSentDate() {
        // Falls back to a fixed past date string when nothing has been sent.
        return preferences.getString(PREF_CAMERA_SENT_DATE, "1989-01-01");
    }

    public void setCameraTimeSentDate(String value) {
        preferences.edit().putString(PREF_CAMERA_SENT_DATE, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean getTrafficLegendVisibility() {
        // The legend defaults to visible. setIsTrafficOn(false) also forces it back to true.
        return preferences.getBoolean(PREF_SHOULD_TRAFFIC_LEGEND_BE_VISIBLE, true);
    }

    public void setTrafficLegendVisibility(boolean value) {
        setPreferenceValue(preferences, PREF_SHOULD_TRAFFIC_LEGEND_BE_VISIBLE, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isFBRankingActivated() {
        return preferences.getBoolean(PREF_FB_RANK_ACTIVATED, false);
    }

    public void setFBRankingActivated(boolean value) {
        setPreferenceValue(preferences, PREF_FB_RANK_ACTIVATED, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isNavActRunning() {
        return preferences.getBoolean(PREF_NAVIGATION_ACTIVITY_RUNNING, false);
    }

    public void setNavActRunning(boolean value) {
        setPreferenceValue(preferences, PREF_NAVIGATION_ACTIVITY_RUNNING, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getRedirectId() {
        return preferences.getInt(PREF_NAVIGATION_ACTIVITY_REDIRECT_ID, 0);
    }

    public void setRedirectId(int value) {
        preferences.edit().putInt(PREF_NAVIGATION_ACTIVITY_REDIRECT_ID, value).commit();
    }

    /**
     * Clears both halves of a redirect. setRedirectData(null) removes the data key, so
     * getRedirectData returns null afterwards.
     */
    public void resetRedirectId() {
        setRedirectId(0);
        setRedirectData(null);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String getRedirectData() {
        return preferences.getString(PREF_NAVIGATION_ACTIVITY_REDIRECT_DATA, null);
    }

    public void setRedirectData(String value) {
        preferences.edit().putString(PREF_NAVIGATION_ACTIVITY_REDIRECT_DATA, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getStatsRankSelected() {
        return preferences.getInt(PREF_STATS_RANK_SELECTED, 0);
    }

    public void putStatsRankSelected(int value) {
        preferences.edit().putInt(PREF_STATS_RANK_SELECTED, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getUserBrightness() {
        // -1 (DEFAULT_USER_BRIGHTNESS) means no brightness has been saved.
        return preferences.getInt(PREF_USER_BRIGHTNESS, DEFAULT_USER_BRIGHTNESS);
    }

    public void setUserBrightness(final int value) {
        preferences.edit().putInt(PREF_USER_BRIGHTNESS, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getUserBrightnessFlag() {
        return preferences.getInt(PREF_USER_BRIGHTNESS_FLAG, DEFAULT_USER_BRIGHTNESS_FLAG);
    }

    public void setUserBrightnessFlag(final int value) {
        preferences.edit().putInt(PREF_USER_BRIGHTNESS_FLAG, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean getUserBrightnessMode() {
        return preferences.getBoolean(PREF_USER_BRIGHTNESS_MODE, false);
    }

    public void setUserBrightnessMode(boolean value) {
        setPreferenceValue(preferences, PREF_USER_BRIGHTNESS_MODE, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAdaptiveUserBrightness() {
        return preferences.getBoolean(PREF_ADAPTIVE_USER_BRIGHTNESS, DEFAULT_ADAPTIVE_USER_BRIGHTNESS);
    }

    public void setAdaptiveUserBrightness(final boolean value) {
        setPreferenceValue(preferences, PREF_ADAPTIVE_USER_BRIGHTNESS, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public VRState getVRState() {
        // A missing state reads as CAMERA_CLOSED. An unknown stored name makes valueOf throw
        // IllegalArgumentException.
        return VRState.valueOf(preferences.getString(PREF_CAMERA_STATE, VRState.CAMERA_CLOSED.name()));
    }

    public void setVRState(VRState value) {
        // Null is stored as CAMERA_CLOSED, the same value the getter reports when the key is
        // missing.
        if (value == null) {
            value = VRState.CAMERA_CLOSED;
        }

        preferences.edit().putString(PREF_CAMERA_STATE, value.name()).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public PreviewState getPreviewState() {
        // A missing value reads as IDLE, and the setter below maps null to IDLE as well.
        return PreviewState.valueOf(preferences.getString(PREF_PREVIEW_STATE, PreviewState.IDLE.name()));
    }

    public void setPreviewState(PreviewState value) {
        if (value == null) {
            value = PreviewState.IDLE;
        }

        preferences.edit().putString(PREF_PREVIEW_STATE, value.name()).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isCameraGLEnabled() {
        // GL camera use is on by default.
        return preferences.getBoolean(PREF_CAMERA_GL, true);
    }

    public void setCameraGLEnabled(final boolean value) {
        setPreferenceValue(preferences, PREF_CAMERA_GL, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean wasVrCameraRecording() {
        return preferences.getBoolean(PREF_CAMERA_WAS_RECORDING, false);
    }

    public void setVrCameraWasRecording(final boolean value) {
        setPreferenceValue(preferences, PREF_CAMERA_WAS_RECORDING, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isCameraDisabledFailsafe() {
        return preferences.getBoolean(PREF_CAMERA_DISABLED_FAILSAFE, false);
    }

    public void setCameraDisabledFailsafe(final boolean value) {
        setPreferenceValue(preferences, PREF_CAMERA_DISABLED_FAILSAFE, value);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public String getUserLevel() {
        // The same literal as DEFAULT_USER_LEVEL, returned until a level is stored.
        return preferences.getString(PREF_USER_LEVEL, "UNSET");
    }

    public void setUserLevel(String value) {
        preferences.edit().putString(PREF_USER_LEVEL, value).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isCameraTutorialRunned() {
        return preferences.getBoolean(PREF_CAMERA_TUTORIAL_RUNNED, false);
    }

    public void setCameraTutorialRunned(boolean value) {
        setPreferenceValue(preferences, PREF_CAMERA_TUTORIAL_RUNNED, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isCameraTutorialPostponed() {
        return preferences.getBoolean(PREF_CAMERA_TUTORIAL_POSTPONED, false);
    }

    public void setCameraTutorialPostponed(boolean value) {
        setPreferenceValue(preferences, PREF_CAMERA_TUTORIAL_POSTPONED, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isCameraTutorialPostponedRunning() {
        return preferences.getBoolean(PREF_CAMERA_TUTORIAL_POSTPONED_RUNNED, false);
    }

    public void setCameraTutorialPostponedRunning(boolean value) {
        setPreferenceValue(preferences, PREF_CAMERA_TUTORIAL_POSTPONED_RUNNED, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAutostartInVehicleEnabled() {
        return preferences.getBoolean(PREF_AUTOSTART_IN_VEHICLE, false);
    }

    public void setAutostartInVehicle(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_IN_VEHICLE, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isPendingAutostartInVehicleEnabled() {
        return preferences.getBoolean(PREF_PENDING_AUTOSTART_IN_VEHICLE, false);
    }

    public void setPendingAutostartInVehicle(boolean value) {
        setPreferenceValue(preferences, PREF_PENDING_AUTOSTART_IN_VEHICLE, value);
    }

    public void resetPendingAutostartInVehicle() {
        // Removes the key instead of storing false. Reads still return false, but the key is then
        // absent from the file.
        preferences.edit().remove(PREF_PENDING_AUTOSTART_IN_VEHICLE).commit();

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAutostartPostponedTimer() {
        return preferences.getBoolean(PREF_AUTOSTART_POSTPONED_TIMER, false);
    }

    public void setAutostartPostponedTimer(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_POSTPONED_TIMER, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAutostartInVehiclePostponed() {
        return preferences.getBoolean(PREF_AUTOSTART_IN_VEHICLE_POSTPONED, false);
    }

    public void setAutostartInVehiclePostponed(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_IN_VEHICLE_POSTPONED, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAutostartInVehicleDialogAnswered() {
        return preferences.getBoolean(PREF_AUTOSTART_DIALOG_ANSWERED, false);
    }

    public void setAutostartInVehicleDialogAnswered(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_DIALOG_ANSWERED, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean wasAutostartStarted() {
        return preferences.getBoolean(PREF_AUTOSTART_HAS_STARTED, false);
    }

    public void setAutostartStarted(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_HAS_STARTED, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isStartedViaAutostart() {
        return preferences.getBoolean(PREF_STARTED_VIA_AUTOSTART, false);
    }

    public void setStartedViaAutostart(boolean value) {
        setPreferenceValue(preferences, PREF_STARTED_VIA_AUTOSTART, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public void setAutostartTimestamp(long value) {

        // Reads the previous "second" timestamp so it can be shifted into "first". The store thus
        // always keeps the last two values passed in.
        long first = preferences.getLong(PREF_AUTOSTART_TIMESTAMP_SECOND, 0);

        // Logs the new value and its gap from the previous one. A previous 1000 and a new 5000 log
        // a difference of 4000; on the first call the gap is the new value itself, because the
        // previous one reads as 0.
        L.i("pl.welrira.roger.AppPreferences", "timestamp first: %s, timestamp second: %s, (%s)", first, value, value - first);

        // Two separate commits. A crash between them leaves first updated and second still holding
        // the older value.
        preferences.edit().putLong(PREF_AUTOSTART_TIMESTAMP_FIRST, first).commit();
        preferences.edit().putLong(PREF_AUTOSTART_TIMESTAMP_SECOND, value).commit();
    }

    public long getAutostartTimestampFirst() {
        // Reading the first timestamp also has a side effect: it resets the stored duration to 0.
        long value = preferences.getLong(PREF_AUTOSTART_TIMESTAMP_FIRST, 0);

        // Clears the duration as part of this read. A caller that needs the duration must fetch it
        // before calling this method.
        preferences.edit().putLong(PREF_AUTOSTART_TIME_DURATION, 0).commit();

        return value;
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public void setAutostartTimeDuration(long value) {
        preferences.edit().putLong(PREF_AUTOSTART_TIME_DURATION, value).commit();
    }

    public long getAutostartTimeDuration() {
        // Read-and-clear: the stored duration is returned once and reset to 0. A second call in a
        // row returns 0.
        long value = preferences.getLong(PREF_AUTOSTART_TIME_DURATION, 0);
        setAutostartTimeDuration(0);

        return value;
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public long getAdLastPlayed(String adCategory) {

        L.d("AdNotificationController", "GET " + PREF_AD_CAT_LAST_PLAYED + adCategory);
        // Each ad category has its own timestamp, with 0 meaning never played.
        return preferences.getLong(PREF_AD_CAT_LAST_PLAYED + adCategory, DEFAULT_AD_CAT_LAST_PLAYED);
    }

    public void addAdLastPlayed(String adCategory, long displayTime) {

        L.d("AdNotificationController", "PUT " + PREF_AD_CAT_LAST_PLAYED + adCategory + ", AT " + displayTime);
        // Overwrites the category's timestamp instead of keeping a history.
        preferences.edit().putLong(PREF_AD_CAT_LAST_PLAYED + adCategory, displayTime).commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getNotificationDisplayCount(String notificationId) {
        // Counts come from notificationDisplayed. An unseen id reads as 0.
        return preferences.getInt(PREF_DISPLAYED_NOTIFICATIONS_COUNT_PREFIX + notificationId, 0);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public long getNotificationDisplayTime(String notificationId) {
        return preferences.getLong(PREF_DISPLAYED_NOTIFICATIONS_TIME_PREFIX + notificationId, 0);
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public void notificationDisplayed(String notificationId) {
        // Count and time use the same id under different prefixes, so both keys stay tied to one
        // notification.
        String key = PREF_DISPLAYED_NOTIFICATIONS_COUNT_PREFIX + notificationId;
        String keyTime = PREF_DISPLAYED_NOTIFICATIONS_TIME_PREFIX + notificationId;
        int currentCount = preferences.getInt(key, 0);
        // Both updates go in one editor and one commit. The count and its timestamp therefore
        // change together. The count of 2 becomes 3 and the time becomes the current clock.
        preferences.edit()
                .putInt(key, currentCount + 1)
                .putLong(keyTime, System.currentTimeMillis())
                .commit();
    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAutostartQuestionmarkSent() {
        return preferences.getBoolean(PREF_AUTOSTART_QUESTIONMARK_SENT, false);
    }

    public void setAutostartQuestionmarkSent(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_QUESTIONMARK_SENT, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAutostartQuestionmarkDialogSent() {
        return preferences.getBoolean(PREF_AUTOSTART_QUESTIONMARK_DIALOG_SENT, false);
    }

    public void setAutostartQuestionmarkDialogSent(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_QUESTIONMARK_DIALOG_SENT, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public boolean isAutostartSecurityQuestionShown() {
        return preferences.getBoolean(PREF_AUTOSTART_SECURITY_QUESTION_SHOWN, false);
    }

    public void setAutostartSecurityQuestionShown(boolean value) {
        setPreferenceValue(preferences, PREF_AUTOSTART_SECURITY_QUESTION_SHOWN, value);

    }

    // ----------------------------------------------------------------------------------------------------------------------

    public int getDefaultRunsCountForRegisterDialog() {
        return preferences.getInt(PREF_RUNS_COUNT_FOR_REGISTER_DIALOG, 0);
    }

    public void setDefaultRunsCountForRegisterDialog() {
        // Cycles the counter through 0 to 4: 3 becomes 4, and 4 (or anything larger) wraps to 0. A
        // value that reached 4 is only visible until the next call.
        if (getDefaultRunsCountForRegisterDialog() >= 4) {
            preferences.edit().putInt(PREF_RUNS_COUNT_FOR_REGISTER_DIALOG, 0).commit();
        } else {
            preferences.edit().putInt(PREF_RUNS_COUNT_FOR_REGISTER_DIALOG, getDefaultRunsCountForRegisterDialog() + 1).commit();
        }
    }

    // ----------------------------------------------------------------------------------------------------------------------
    private static final String PREF_MOCK_POINTS = "PREF_MOCK_POINTS";
    /**
     * Keys for testing overrides. Their setters below use apply() rather than commit().
     */
    private static final String PREF_ENABLE_MOCK_POINTS = "PREF_ENABLE_MOCK_POINTS";
    private static final String PREF_ENABLE_ALL_BADGES = "PREF_ENABLE_ALL_BADGES";
    private static final String PREF_MOCK_LEVEL_STATUS_INTERVAL = "PREF_MOCK_LEVEL_STATUS_INTERVAL";
    private static final String PREF_ENABLE_MOCK_LEVEL_STATUS_INTERVAL = "PREF_ENABLE_MOCK_LEVEL_STATUS_INTERVAL";

    public int getPrefMockPoints() {
        // -1 means no mock point count has been stored.
        return preferences.getInt(PREF_MOCK_POINTS, -1);
    }

    public void setPrefMockPoints(int mockPoints) {
        // apply() queues the write in the background and returns at once, unlike the commit()
        // calls elsewhere. A read on this same instance still sees the new value immediately.
        preferences.edit().putInt(PREF_MOCK_POINTS, mockPoints).apply();
    }

    public boolean getPrefEnableMockPoints() {
        return false;
    }

    public void setPrefEnableMockPoints(boolean useMockPoints) {
        preferences.edit().putBoolean(PREF_ENABLE_MOCK_POINTS, useMockPoints).apply();
    }

    public boolean getPrefEnableAllBadges() {
        return false;
    }

    public void setPrefEnableAllBadges(boolean allBadges) {
        preferences.edit().putBoolean(PREF_ENABLE_ALL_BADGES, allBadges).apply();
    }

    public boolean getPrefEnableMockLevelStatusInterval() {
        return false;
    }

    public void setPrefEnableMockLevelStatusInterval(boolean enableMockLevelStatusInterval) {
        preferences.edit().putBoolean(PREF_ENABLE_MOCK_LEVEL_STATUS_INTERVAL, enableMockLevelStatusInterval).apply();
    }

    public int getPrefMockLevelStatusInterval() {
        // -1 means no mock interval has been stored.
        return preferences.getInt(PREF_MOCK_LEVEL_STATUS_INTERVAL, -1);
    }

    public void setPrefMockLevelStatusInterval(int mockLevelStatusInterval) {
        preferences.edit().putInt(PREF_MOCK_LEVEL_STATUS_INTERVAL, mockLevelStatusInterval).apply();
    }

    /**
     * Shared boolean writer used by most flag setters. It commits synchronously and ignores
     * commit's success result.
     */
    private static void setPreferenceValue(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public Set<String> getDistantMessagesEnabled() {
        // Default set when the key is missing: the four strings "0", "200", "500" and "1000".
        List list = Arrays.asList("0", "200", "500", "1000");

        Set<String> set = new HashSet<>(list);
        Set<String> distantMessagesEnabled = preferences.getStringSet("pref_distant_messages_enabled", set);

        // Returns a copy, because the set that getStringSet returns must not be modified by the
        // caller. Callers can change the result freely.
        return new HashSet<>(distantMessagesEnabled);
    }


    public void setDistantMessagesEnabled(Set<String> distantMessagesEnabled) {
        // Written with apply(). The caller should not keep changing the passed set afterwards,
        // since SharedPreferences may hold on to it.
        preferences.edit().putStringSet("pref_distant_messages_enabled", distantMessagesEnabled).apply();
    }

    public int getPermissionSaturation(final PermissionMetaData permissionMetaData) {
        // One counter per permission, keyed by the enum-style name(). A missing counter reads as
        // 0.
        final String key = INTERNAL_PREF_PERMISSIONS_SATURATION_KEY_PREFIX + permissionMetaData.name();
        return preferences.getInt(key, 0);
    }

    public void incrementPermissionSaturation(final PermissionMetaData permissionMetaData) {
        final String key = INTERNAL_PREF_PERMISSIONS_SATURATION_KEY_PREFIX + permissionMetaData.name();

        // A missing key starts at 1; otherwise the stored value goes up by one. Three calls on a
        // new permission leave 3.
        preferences.edit().putInt(key, preferences.contains(key) ? preferences.getInt(key, 0) + 1 : 1).commit();
    }

    /**
     * Compares the stored version with the schema version 25 that the constructor stamps. Any
     * other value, including a lower one written by downgradeVersion, makes getInstance rebuild
     * the instance.
     */
    public boolean versionChanged() {
        return preferences.getInt(PREF_VERSION, 0) != 25;
    }

}
