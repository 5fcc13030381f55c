package unnamed;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.ui.activities.SettingsRecorderActivity;
import pl.welrira.rysiek.R;

/**
 * Every kind behaves the same: it is editable only when storage was mounted at construction time.
 */
public final class StorageEditableCondition implements Setting.EditableConditionListener {
    public final int kind;
    public final SettingsRecorderActivity activity;
    public final boolean storageMounted;

    public StorageEditableCondition(SettingsRecorderActivity settingsRecorderActivity, boolean storageMounted, int kind) {
        this.kind = kind;
        this.activity = settingsRecorderActivity;
        this.storageMounted = storageMounted;
    }

    /**
     * Each call with storage unmounted shows the error dialog again and returns false.
     */
    @Override
    public final boolean isSettingEditable() {
        int i = this.kind;
        SettingsRecorderActivity activity2;
        boolean storageMounted2;
        switch (i) {
            case 0:
                activity2 = this.activity;
                storageMounted2 = this.storageMounted;
                if (!storageMounted2) {
                    activity2.showErrorDialog(R.string.error_external_storage_missing);
                }
                return storageMounted2;
            case 1:
                activity2 = this.activity;
                storageMounted2 = this.storageMounted;
                if (!storageMounted2) {
                    activity2.showErrorDialog(R.string.error_external_storage_missing);
                }
                return storageMounted2;
            default:
                activity2 = this.activity;
                storageMounted2 = this.storageMounted;
                if (!storageMounted2) {
                    activity2.showErrorDialog(R.string.error_external_storage_missing);
                }
                return storageMounted2;
        }
    }
}
