/*
 * Handles a choice in a setting's list dialog. The clicked position is mapped to a value and
 * offered to the listener. The row text and selectedIndex change only if the listener returns
 * true. The dialog closes in both cases.
 */
package unnamed;

import android.content.DialogInterface;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;

public final class SettingDialogClickListener implements DialogInterface.OnClickListener {
	public final Setting.OnSettingChangedListener listener;
	public final Setting setting;
	public final SettingAdapter.ViewHolder holder;

	public SettingDialogClickListener(Setting.OnSettingChangedListener listener, Setting setting, SettingAdapter.ViewHolder holder) {
		this.listener = listener;
		this.setting = setting;
		this.holder = holder;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which indexes both entriesValues and entries, so the two arrays must be aligned and
		// which must be in range.
		Object value = this.setting.entriesValues[which];
		Setting.OnSettingChangedListener listener = this.listener;
		SettingAdapter.ViewHolder holder = this.holder;
		Setting setting = this.setting;
		// null is passed as the first argument; a false result leaves the shown text and
		// selectedIndex unchanged.
		if (listener.onSettingChanged(null, value, holder, setting)) {
			this.holder.details.setText(this.setting.entries[which]);
			this.setting.selectedIndex = which;
		}

		// Runs even when the listener rejects the value.
		dialog.dismiss();
	}
}
