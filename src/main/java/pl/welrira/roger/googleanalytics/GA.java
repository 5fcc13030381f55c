/*
 * Groups analytics string constants in nested interfaces: Category values, then action names per
 * category, each action interface with its own Labels.
 */
package pl.welrira.roger.googleanalytics;

public class GA {

	public interface Category {
		
		/**
		 * The CAMERA category sends the string ui_action, not a camera-specific value.
		 */
		public static final String CAMERA = "ui_action";
		public static final String NOTIFICATION = "notifications";
	}

	public interface CameraActions {

		public static final String RECORD_BTN_PRESSED = "button_press";

		/**
		 * Labels nest inside their action interface, so callers write
		 * CameraActions.Labels.START_VIDEO_RECORD.
		 */
		public interface Labels {

			public static final String START_VIDEO_RECORD = "start_video_record";
			public static final String STOP_VIDEO_RECORD = "stop_video_record";
		}
	}

	public interface NotificationActions {
		
		public static final String DISPLAYED="notification_displayed";
		public static final String CLICKED="notification_clicked";
		public static final String OTHER="notification_other";

		/**
		 * Labels for the notification actions, naming the condition that triggered the
		 * notification.
		 */
		public interface Labels {
			public static final String AFTER_DRIVEN_100_KM ="after_driven_100_km";
			public static final String AFTER_ONE_DAY ="after_one_day";
			public static final String AFTER_ONE_WEEK ="after_one_week";
			public static final String OTHER_NAV_DETECTED ="other_nav_detected";
			
		}
	}

}
