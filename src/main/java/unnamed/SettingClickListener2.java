/*
 * One click listener class serves two setting actions, chosen by kind, with its three untyped
 * fields cast differently for each. For kind 0, a setting row opens a themed single-choice dialog
 * listing the setting's entries. For every other kind, the chosen set is saved to preferences and
 * an open dialog is dismissed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.Set;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public final class SettingClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public SettingClickListener2(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 treats owner as the adapter, payload as the setting and extra as the row's
            // view holder. It returns early, so the preference-saving code below never runs for
            // it.
            case 0: {
                SettingAdapter settingAdapter = (SettingAdapter) owner;
                Setting setting = (Setting) payload;
                SettingAdapter.ViewHolder viewHolder = (SettingAdapter.ViewHolder) extra;
                Setting.EditableConditionListener editableListener = setting.editableListener;
                // A setting without an editability condition counts as editable.
                if (editableListener == null || editableListener.isSettingEditable()) {
                    final Setting.OnSettingChangedListener listener = setting.listener;
                    // The dialog opens only when a change listener, the entries and the entry
                    // values are all present. Otherwise the click does nothing.
                    if (listener != null) {
                        if (setting.entries != null) {
                            if (setting.entriesValues != null) {
                                int theme;
                                // The dialog theme follows the app's current night mode, not the
                                // system setting.
                                if (NightModeController.getInstance().isNightMode()) {
                                    theme = R.style.AppDialogNight;
                                }
                                else {
                                    theme = R.style.AppDialogDay;
                                }
                                Context context = settingAdapter.context;
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, theme);
                                dialogBuilder.setTitle(setting.getText(context));
                                int itemLayout = R.layout.select_dialog_compat;
                                final ArrayAdapter arrayAdapter = new ArrayAdapter(context, itemLayout);
                                int index = 0;
                                String[] entries = setting.entries;
                                // The entries are copied in order, so adapter positions match the
                                // indices into entries.
                                while (index < entries.length) {
                                    arrayAdapter.add(entries[index]);
                                    index = index + 1;
                                }

                                // The setting's selected index marks the pre-checked row. Choosing
                                // a row is handed to SettingDialogClickListener with the listener,
                                // setting and view holder.
                                int selectedIndex = setting.selectedIndex;
                                AlertDialog.Builder builder = dialogBuilder.setSingleChoiceItems(arrayAdapter, selectedIndex,
                                        new SettingDialogClickListener(listener, setting, viewHolder));
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    }
                }
                return;
            }
        }
        // Every kind other than 0 ends here. Owner is the preferences store, payload is the
        // selected set of distant-message options, and extra is the dialog to close after saving.
        AppPreferences appPreferences = (AppPreferences) owner;
        Set set = (Set) payload;
        AppCompatDialog appCompatDialog = (AlertDialog) extra;
        appPreferences.setDistantMessagesEnabled(set);
        appCompatDialog.dismiss();
    }
}
