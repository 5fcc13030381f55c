/*
 * Tutorial overlay that inflates its layout into itself and fills the slide image and two page
 * indicators with vector drawables. The first indicator is shown active and the second passive. It
 * sets a ViewTouchListener on the whole view and keeps a GestureDetector built with a
 * FloatingIconGestureListener, both constructed with this view. The view counts as opened only
 * while it is attached to a parent.
 */
package pl.welrira.roger.ui.views.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.rysiek.R;

import unnamed.FloatingIconGestureListener;
import unnamed.ViewTouchListener;

public class FloatingTutorialLayerCompound extends LinearLayout {

    public FloatingLayerCompoundCallback callback;
    /**
     * Built in initViews but not attached to any view. Touch events reach it only when some code
     * passes them to its onTouchEvent.
     */
    public GestureDetector gestureDetector;

    public FloatingTutorialLayerCompound(Context context) {
        super(context);
        initViews(context);
    }

    public FloatingTutorialLayerCompound(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.floating_tutorial_layer, this, true);

        ImageView iconImage = (ImageView) findViewById(R.id.floating_tutorial_icon);
        // Each image comes from a vector resource resolved against the context's theme.
        iconImage.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.floating_tutorial_slide, getContext().getTheme()));

        ImageView indicatorOneIcon = (ImageView) findViewById(R.id.floating_tutorial_indicator_one);
        indicatorOneIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.active_card, getContext().getTheme()));

        ImageView indicatorTwoIcon = (ImageView) findViewById(R.id.floating_tutorial_indicator_two);
        indicatorTwoIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.passive_card, getContext().getTheme()));

        setOnTouchListener(new ViewTouchListener(this, 5));
        gestureDetector = new GestureDetector(context, new FloatingIconGestureListener(this, 1));
    }

    public boolean isOpened() {
        // There is no opened flag here. Having a parent means opened, so removing the view from
        // its container ends that state.
        return getParent() != null;
    }

    public void setCallback(FloatingLayerCompoundCallback callback) {
        this.callback = callback;
    }
}
