package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Stand-in for DiscreteSeekBar of org.adw.library:discrete-seekbar, which no registry serves. A seek bar over whole
 * values from min to max (min may be negative) built on the platform SeekBar, with the members the app calls:
 * bounds, progress, thumb and scrubber colours, a progress listener and a numeric transformer. The transformed
 * value is given as the bar's content description; there is no bubble indicator.
 */
public class DiscreteSeekBar extends FrameLayout {

    /** Maps the bar's value to the value shown for it. */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);

        /** The text shown for a value when useStringTransform answers true. */
        public String transformToString(int value) {
            return String.valueOf(value);
        }

        public boolean useStringTransform() {
            return false;
        }
    }

    /** Told of each change of the value and of the start and end of a drag. */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /** The saved value and bounds. */
    public static class CustomState extends View.BaseSavedState {
        /**
         * Nothing here saves or restores this state, so value and bounds are lost when the view is
         * recreated, unlike the library, which keeps them in it.
         */
        public int progress;
        public int min;
        public int max;

        public CustomState(Parcel in) {
            super(in);
            progress = in.readInt();
            min = in.readInt();
            max = in.readInt();
        }

        public CustomState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(min);
            out.writeInt(max);
        }
    }

    private final SeekBar bar;
    private int min = 0;
    private int max = 100;
    private OnProgressChangeListener listener;
    private NumericTransformer transformer;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's own XML attributes, such as dsb_min and dsb_max, are not read here, so the
     * bounds start at 0 and 100 and the value at 0 until code sets them.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bar = new SeekBar(context);
        bar.setMax(max - min);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, getProgress(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    /** Sets the lowest value; the value and the highest value are raised to it when below. */
    public void setMin(int min) {
        int progress = Math.max(getProgress(), min);
        this.min = min;
        this.max = Math.max(max, min);
        bar.setMax(max - min);
        setProgress(progress);
    }

    /** Sets the highest value; the value and the lowest value are lowered to it when above. */
    public void setMax(int max) {
        int progress = Math.min(getProgress(), max);
        this.max = max;
        this.min = Math.min(min, max);
        bar.setMax(max - min);
        setProgress(progress);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /** Sets the value, kept within the bounds. */
    public void setProgress(int progress) {
        bar.setProgress(Math.max(min, Math.min(max, progress)) - min);
        showValue();
    }

    public int getProgress() {
        return bar.getProgress() + min;
    }

    public void setThumbColor(int startColor, int pressedColor) {
        bar.setThumbTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressedColor, startColor}));
    }

    public void setScrubberColor(int color) {
        bar.setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.transformer = transformer;
        showValue();
    }

    private void showValue() {
        int value = getProgress();
        if (transformer == null) {
            setContentDescription(String.valueOf(value));
        } else {
            setContentDescription(transformer.useStringTransform() ? transformer.transformToString(value)
                    : String.valueOf(transformer.transform(value)));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        bar.setEnabled(enabled);
    }
}
