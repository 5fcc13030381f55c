/*
 * Reacts to a compound button toggle in one of two ways, picked by checkKind. Kind 0 does nothing.
 * Any other kind treats target as a VRTestActivity. It stops that activity's video service, stores
 * the checked state as the GL camera preference, logs the mode VideoCoreService reports, and
 * starts the service again.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.videorecorder.VRTestActivity;
import pl.welrira.roger.videorecorder.VideoCoreService;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	public final KeyEvent.Callback target;
	public int checkKind;

	public CheckedChangeHandler(KeyEvent.Callback callback, int kind) {
		this.checkKind = kind;
		this.target = callback;
	}

	/**
	 * Uses kind 0, so a listener built for a ChipGroup ignores every toggle.
	 */
	public CheckedChangeHandler(ChipGroup chipGroup) {
		this(chipGroup, 0);
	}

	public void onCheckedChanged(CompoundButton button, boolean checked) {
		switch (checkKind) {
			case 0:
				break;
			default:
				// Throws ClassCastException if target is not a VRTestActivity.
				VRTestActivity activity = (VRTestActivity)(Object)target;
				activity.vrControl.stopService();
				AppPreferences preferences = AppPreferences.getInstance();
				preferences.setCameraGLEnabled(checked);
				// The log line comes from VideoCoreService's own check, not from the checked
				// argument. The service is stopped before the preference write and started after
				// it.
				if (VideoCoreService.isGLCameraEnabled()) {
					VRTestActivity.appendLog(activity, "GL MODE ENABLED");
				} else {
					VRTestActivity.appendLog(activity, "STANDARD MODE ENABLED");
				}

				activity.vrControl.startService();
		}
	}
}
