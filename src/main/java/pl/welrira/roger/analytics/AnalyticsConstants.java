/*
 * Holds the fixed strings that the analytics calls use as screen names, path segments, event
 * labels, categories and actions. AnalyticsTracking.compilePath joins path segments with
 * PATH_SEPARATOR into one screen path, and each event takes one category, one action and one
 * label. RecorderAnalyticsUtil uses PATH_ and LABEL_ values side by side as segments of a single
 * path, so the groups are not kept apart in use. Every member is a public static final String with
 * no logic, so changing a value changes the strings the analytics reports receive.
 */
package pl.welrira.roger.analytics;

import java.io.File;

public class AnalyticsConstants {

    /**
     * This is File.separator, which is "/" on Android; compilePath puts it before the first
     * segment and between segments, so main_view and camera_on become "/main_view/camera_on".
     */
    public static final String PATH_SEPARATOR = File.separator;

    // SCREENS
    public static final String SCREEN_SPLASH = "activity_splash";
    /**
     * SCREEN_ values contain no separator, so one can be passed straight to sendScreenEvent or
     * setPath without going through compilePath.
     */
    public static final String SCREEN_LOGIN = "activity_login";
    public static final String SCREEN_REGISTER = "activity_registration";
    public static final String SCREEN_REMIND_PASSWORD = "activity_remind_password";
    public static final String SCREEN_ANONYMOUS = "activity_anonymous";
    public static final String SCREEN_PROFILE = "activity_profile";
    public static final String SCREEN_NAVIGATION = "activity_navigation";
    public static final String SCREEN_MENU = "activity_menu";
    public static final String SCREEN_STATS = "activity_stats";
    public static final String SCREEN_ABOUT = "activity_about";
    public static final String SCREEN_RECORDINGS = "activity_recordings";
    public static final String SCREEN_SETTINGS = "activity_settings";
    public static final String SCREEN_SETTINGS_SOUND = "activity_settings_sound";
    public static final String SCREEN_SETTINGS_RECORDER = "activity_settings_recorder";
    public static final String SCREEN_SETTINGS_BLUETOOTH = "activity_settings_bluetooth";
    public static final String SCREEN_SETTINGS_BLUETOOTH_ADD_DEVICE = "activity_settings_bluetooth_add_device";
    /**
     * Unlike the other SCREEN_ values, this one carries a fragment_ prefix.
     */
    public static final String SCREEN_CHANGE_FOLDER = "fragment_change_folder";

    // PATHS
    public static final String PATH_RECORDS = "records";
    public static final String PATH_REPORT = "report";
    public static final String PATH_STATS = "stats";
    public static final String PATH_MENU = "menu";
    public static final String PATH_BACKGROUND = "background";
    public static final String PATH_SPEEDLIMIT_FAB = "speedlimitfab";
    public static final String PATH_FLOATING_ICON = "floating_icon";
    public static final String PATH_CLOSING_DIALOG = "closing_dialog";
    public static final String PATH_WARNING_VIEW = "warning_view";
    public static final String PATH_MAP = "map";
    public static final String PATH_CAMERA = "camera";
    public static final String PATH_BLUETOOTH = "bluetooth";
    public static final String PATH_MAIN_VIEW = "main_view";
    /**
     * The value is "ar_autostart", not "ar", so reports show that longer segment.
     */
    public static final String PATH_AR = "ar_autostart";
    public static final String PATH_VR = "vr";
    public static final String PATH_SPEEDOMETER = "speedometer";
    public static final String PATH_AUTOSTOP = "autostop";
    public static final String PATH_TOTAL = "total";

    /**
     * These five segments are text, not numbers: each is written into a path as it stands, and the
     * last one uses ">=60" where the others use an underscore pair.
     */
    public static final String PATH_0_5 = "0_5";
    public static final String PATH_5_10 = "5_10";
    public static final String PATH_10_20 = "10_20";
    public static final String PATH_20_60 = "20_60";
    public static final String PATH_MORE_OR_EQUALS_THAN_60 = ">=60";
    // LABELS
    public static final String LABEL_AUTOSTART_ON = "autostart_on";
    public static final String LABEL_AUTOSTART_OFF = "autostart_off";
    /**
     * LABEL_MINI and LABEL_FULLSCREEN serve in RecorderAnalyticsUtil both as the record_saved
     * label and as the last path segment, so there the two always match.
     */
    public static final String LABEL_MINI = "mini";
    public static final String LABEL_FULLSCREEN = "fullscreen";
    /**
     * Sent as the label of an extra record_saved event when the file being recorded is locked,
     * ahead of the main event.
     */
    public static final String LABEL_LOCK_BUTTON = "lock_button";
    public static final String LABEL_RECORD = "record";
    public static final String LABEL_APPLICATION_START = "application_start";
    public static final String LABEL_APPLICATION_CLOSE = "application_close";
    public static final String LABEL_COUNTDOWN = "countdown";
    public static final String LABEL_SEND = "send";
    /**
     * Used as the middle segment of every record_saved path that RecorderAnalyticsUtil builds.
     */
    public static final String LABEL_CAMERA_ON = "camera_on";
    public static final String LABEL_CAMERA_OFF = "camera_off";
    public static final String LABEL_X = "x";
    public static final String LABEL_SAFETY_QUESTION = "safety_question";
    public static final String LABEL_SHOW_DIALOG = "show_dialog";
    /**
     * LABEL_START and LABEL_STOP hold the same strings as ACTION_START and ACTION_STOP, so in raw
     * reports only the field they arrive in tells them apart.
     */
    public static final String LABEL_START = "start";
    public static final String LABEL_STOP = "stop";
    public static final String LABEL_POSTPONE = "postpone";
    public static final String LABEL_CLOSED = "closed";
    public static final String LABEL_WARNING_SENT = "warning_sent";
    public static final String LABEL_NO = "no";
    public static final String LABEL_YES = "yes";
    public static final String LABEL_QUESTION_MARK = "question_mark";
    public static final String LABEL_SECONDS = "seconds";
    public static final String LABEL_AGREE = "agree";
    public static final String LABEL_DISAGREE = "disagree";
    // CATEGORIES
    public static final String CATEGORY_EVENT = "event";
    public static final String CATEGORY_USER_INTERACTION = "user_interaction";
    public static final String CATEGORY_AUTO_EVENT = "auto_event";
    /**
     * RecorderAnalyticsUtil sends all of its record_saved events under this category.
     */
    public static final String CATEGORY_NONE = "none";
    // ACTIONS
    public static final String ACTION_VOICE_RECOGNITION = "voice_recognition";
    /**
     * The action of both the main and the lock_button events sent when a recording is saved.
     */
    public static final String ACTION_RECORD_SAVED = "record_saved";
    public static final String ACTION_AUTO = "auto";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DROP = "drop";
    public static final String ACTION_START = "start";
    public static final String ACTION_STOP = "stop";
    public static final String ACTION_SWITCH = "switch";
    // FRAGMENTS
    public static final String FRAGMENT_MAP = "fragment_map";
    public static final String FRAGMENT_CAMERA = "fragment_camera";
    public static final String FRAGMENT_POINTS = "fragment_points";
    /**
     * The value spells speed_meter with an underscore, while the constant name does not.
     */
    public static final String FRAGMENT_SPEEDMETER = "fragment_speed_meter";
    public static final String FRAGMENT_COMPUTER = "fragment_computer";
    public static final String FRAGMENT_RANK = "fragment_rank";
}
