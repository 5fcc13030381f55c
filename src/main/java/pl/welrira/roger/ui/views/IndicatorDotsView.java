/*
 * Shows a row of pager dots and rebuilds all child ImageViews on each setCurrentDot call. The dot
 * at the current index is 20 dp square and the others are 12 dp. Each dot is vertically centred
 * and has the margin from setMarginOfDots on every side. Each image is an SVG asset chosen by
 * active state and by day or night mode.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public class IndicatorDotsView extends LinearLayout {

    public static final String TAG = IndicatorDotsView.class.getName();
    public int currentDot;
    public int dotMargin;
    public int dotCount;

    public IndicatorDotsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndicatorDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorDotsView(Context context) {
        super(context);
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system display metrics, so 20 dp at density 2.0 gives 40 px; the int casts at
        // the callers truncate.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public Drawable getDot(boolean active) throws SVGParseException, IOException {

        int dot;

        if (active) {
            dot = R.string.pager_dot_active;
        } else {
            dot = R.string.pager_dot_inactive;
        }

        // The string resource is a format pattern filled with "night" or "day" to name the asset
        // file; open and parse failures pass to the caller.
        String resourceName = String.format(getResources().getString(dot), NightModeController.getInstance().isNightMode() ? "night" : "day");
        InputStream patchInputStream = RogerApplication.getInstance().getApplicationContext().getAssets().open(resourceName);
        SVG svg = SVG.getFromInputStream(patchInputStream);
        return new PictureDrawable(svg.renderToPicture());
    }

    public void setCurrentDot(int dot, int numberOfDots) {

        currentDot = dot;
        dotCount = numberOfDots;
        // Clearing the children first stops repeated calls from piling up dots; a count of zero
        // leaves the row empty.
        removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            ImageView view = new ImageView(getContext());
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            lparams.gravity = Gravity.CENTER_VERTICAL;
            // An index outside 0 to count - 1 enlarges no dot.
            if (i == currentDot) {
                try {
                    lparams.height = (int) convertDpToPixel(20);
                    lparams.width = (int) convertDpToPixel(20);
                    view.setLayoutParams(lparams);
                    view.setImageDrawable(getDot(true));
                } catch (Exception e) {
                    L.d(TAG, "could not locate identifier");
                }
            } else {
                try {

                    lparams.height = (int) convertDpToPixel(12);
                    lparams.width = (int) convertDpToPixel(12);

                    view.setLayoutParams(lparams);
                    view.setImageDrawable(getDot(false));
                } catch (Exception e) {
                    L.d(TAG, "could not locate identifier");
                }

            }
            addView(view);
        }

        invalidate();
    }

    /**
     * The margin is applied only when dots are built, so it must be set before setCurrentDot.
     */
    public void setMarginOfDots(int marginOfDots) {
        dotMargin = marginOfDots;
    }

}
