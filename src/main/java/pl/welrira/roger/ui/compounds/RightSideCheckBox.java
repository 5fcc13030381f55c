/*
 * A compound row of a text label and a checkbox, inflated from checkbox_right_side into this
 * RelativeLayout. Each of the four constructors ends in initViews, which finds the child views,
 * applies the themed background and puts a click listener on the whole row. setText, setChecked
 * and setOnCheckedChangeListener pass straight through to the inner views, so callers never reach
 * for them directly.
 */
package pl.welrira.roger.ui.compounds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatCheckBox;

import pl.welrira.rysiek.R;

import unnamed.RightSideCheckBoxClickListener;

public class RightSideCheckBox extends RelativeLayout {

    /**
     * Assigned in initViews and null until the layout has been inflated.
     */
    public AppCompatCheckBox checkBox;
    public TextView textView;

    public RightSideCheckBox(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RightSideCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RightSideCheckBox(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public RightSideCheckBox(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.checkbox_right_side, this);
        checkBox = findViewById(R.id.checkbox);
        textView = findViewById(R.id.text_view);

        // The background comes from the current theme's checkbox_background attribute, so it
        // follows the theme.
        int[] attrs = {R.attr.checkbox_background};
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs);
        this.setBackground(ta.getDrawable(0));
        // The TypedArray is recycled once its drawable has been read.
        ta.recycle();

        // Clicks anywhere on the row go to RightSideCheckBoxClickListener, which is given this
        // row.
        setOnClickListener(new RightSideCheckBoxClickListener(this));
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
