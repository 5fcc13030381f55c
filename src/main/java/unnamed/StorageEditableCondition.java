/*
 * Decides whether a recorder setting may be edited based on whether external storage was mounted
 * when the condition was built. If it was not, isSettingEditable shows the missing-storage error
 * dialog on the activity and returns false; otherwise it returns true.
 */
package unnamed;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.ui.activities.SettingsRecorderActivity;
import pl.welrira.rysiek.R;

public final class StorageEditableCondition implements Setting.EditableConditionListener {
    public final int kind;
    public final SettingsRecorderActivity activity;
    public final boolean storageMounted;

    public StorageEditableCondition(SettingsRecorderActivity settingsRecorderActivity, boolean storageMounted, int kind) {
        this.kind = kind;
        this.activity = settingsRecorderActivity;
        this.storageMounted = storageMounted;
    }

    @Override
    public final boolean isSettingEditable() {
        // All three branches act the same, so kind has no effect on the result or the dialog.
        switch (this.kind) {
            case 0:
                // The dialog appears on every check made while storage is unmounted, not just the
                // first.
                if (!this.storageMounted) {
                    this.activity.showErrorDialog(R.string.error_external_storage_missing);
                }
                return this.storageMounted;
            case 1:
                if (!this.storageMounted) {
                    this.activity.showErrorDialog(R.string.error_external_storage_missing);
                }
                return this.storageMounted;
            default:
                if (!this.storageMounted) {
                    this.activity.showErrorDialog(R.string.error_external_storage_missing);
                }
                return this.storageMounted;
        }
    }
}
