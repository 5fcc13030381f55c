package unnamed;

import android.view.View;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;

/**
 * Click listener of a settings row: the (adapter, setting) form opens the row's screen through its listener, with
 * the adapter's activity as the value; kind 0 is the row around a switch, which flips the switch.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SettingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public SettingClickListener(SettingAdapter adapter, Setting setting) {
        this(-1, adapter, setting);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case -1: {
                Setting setting = (Setting) argument;
                if (setting.isEnabled() && setting.listener != null) {
                    setting.listener.onSettingChanged(null, ((SettingAdapter) target).context, null, setting);
                }
                return;
            }
            case 0: {
                Setting setting = (Setting) target;
                SettingAdapter.ViewHolder viewHolder = (SettingAdapter.ViewHolder) argument;
                if (setting.isEnabled()) {
                    viewHolder.checkBox.toggle();
                }
                return;
            }
            default:
                return;
        }
    }
}
