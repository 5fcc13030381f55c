/*
 * Pairs a text label with a DiscreteSeekBar, both inflated from compound_seekbar, and turns slider
 * steps into speed labels. init wires both children, pushes the default range of -1 to 2 into the
 * seek bar, and attaches a progress listener and a numeric transformer that each receive this
 * compound. Callers change the range through setMin and setMax and register a
 * SeekBarCompoundListener for touch, progress and value-transform callbacks.
 */
package pl.welrira.roger.ui.compounds;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.views.DiscreteSeekBar;
import pl.welrira.rysiek.R;

import unnamed.CountdownFinishListener;
import unnamed.SeekBarNumericTransformer;

public class SeekBarCompound extends LinearLayout {

    public SeekBarCompound.SeekBarCompoundListener seekBarListener;

    /**
     * In convertValueToProgressString step -1 stands for off; these defaults reach the seek bar in
     * init.
     */
    public int min = -1;
    public int max = 2;

    public TextView label;
    public DiscreteSeekBar seekBar;

    public SeekBarCompound(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SeekBarCompound(Context context)
    {
        super(context);
        init(context);
    }

    public final void init(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.compound_seekbar, this, true);

        //label
        label = findViewById(R.id.compound_seekbar_label);
        label.setTypeface(TypefaceFactory.get(context, getResources().getString(R.string.font_roboto_regular)));

        //seekBar
        seekBar = findViewById(R.id.compound_seekbar_seekbar);
        // Must come after seekBar is found, because both setters write straight to it.
        setMin(min);
        setMax(max);
        seekBar.setOnProgressChangeListener(new CountdownFinishListener(this, 18));
        seekBar.setNumericTransformer(new SeekBarNumericTransformer(this));
    }

    // SET & GET

    public static String convertValueToProgressString(int value)
    {
        // Step -1 maps to the compound_seekbar_off string and step 0 to "1" plus the
        // compound_seekbar_kmh suffix. Any other step becomes ten times its value, so step 5
        // becomes "50" plus the suffix.
        if(value == -1)
            return RogerApplication.getInstance().getResources().getString(R.string.compound_seekbar_off);
        else if (value == 0)
            return "1" + RogerApplication.getInstance().getResources().getString(R.string.compound_seekbar_kmh);
        else
            return value*10 + RogerApplication.getInstance().getResources().getString(R.string.compound_seekbar_kmh);
    }

    public DiscreteSeekBar getSeekBar()
    {
        return seekBar;
    }

    public void setSeekBarListener(SeekBarCompound.SeekBarCompoundListener listener)
    {
        seekBarListener = listener;
    }

    public void setSeekBarValueTextSize(float size)
    {
        // The size is read as scaled pixels and applies to the label only, not to the seek bar.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMin(int min) {
        // Stores the bound and forwards it to the seek bar, so getMin and the slider agree; setMax
        // does the same for the upper bound.
        this.min = min;
        seekBar.setMin(this.min);
    }

    public void setMax(int max) {
        this.max = max;
        seekBar.setMax(this.max);
    }

    public void setLabel(String lab)
    {
        label.setText(lab);
    }

    public interface SeekBarCompoundListener {

        void onStartTrackingTouch(SeekBarCompound compound);
        void onProgressChanged(SeekBarCompound compoud);
        void onStopTrackingTouch(SeekBarCompound compound);

        int transform(DiscreteSeekBar seekBar);
    }
}
