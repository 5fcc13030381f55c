/*
 * A preference row that toggles a boolean on click, asks the change listener before accepting, and
 * mirrors the value into a checkbox when binding found one.
 */
package pl.welrira.roger.ui.views.preferences;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

@SuppressWarnings("unused")
public class CheckPreference extends Preference {

    public boolean checked;
    public CheckBox checkbox;

    public CheckPreference(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        checkbox = (CheckBox)view.findViewById(android.R.id.checkbox);
        if(checkbox != null) checkbox.setChecked(checked);
    }

    /**
     * If the listener returns false, both the stored value and the checkbox stay as they were;
     * with no listener, the toggle goes through.
     */
    @Override
    public void onClick() {
        super.onClick();
        boolean newValue = !isChecked();
        if(callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    /**
     * Does not consult the listener; before binding, checkbox is null and onBindView applies the
     * stored value later.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checkbox != null) checkbox.setChecked(checked);
    }

}
