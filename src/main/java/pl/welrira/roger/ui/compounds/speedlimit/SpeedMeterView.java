/*
 * Wraps the animated speedometer in a themed layout. setupView inflates it, sets the theme
 * background and, on small landscape screens, pads its bottom. updateSpeedAndLimit feeds it the
 * speed from a SonarState and shows 0 once the GPS fix is 5 seconds old. onApplicationClose is
 * forwarded to the speedometer.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class SpeedMeterView extends RelativeLayout {

    public AnimatedSpeedOMeterView speedOMeter;
    /**
     * Resolved from Koin when the view is constructed.
     */
    public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);

    public SpeedMeterView(Context context) {
        super(context);
        setupView(context);
    }

    public SpeedMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public SpeedMeterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    public final void setupView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attach set to true makes this layout the parent of the inflated views, so
        // findViewById below can find the speedometer.
        inflater.inflate(R.layout.view_speed_meter, this, true);
        setBackgroundColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.SonarBg));
        speedOMeter = findViewById(R.id.SpeedMeterAnimatedSpeedOMeter);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // small landscape screens need extra bottom room
        if (width > height && height <= 320 && width <= 480) {
            // densityDpi / 160 is integer division, so 240 dpi gives 18 px and 320 dpi gives 36
            // px.
            int offset = 18 * (displayMetrics.densityDpi / 160);
            speedOMeter.setPadding(0, 0, 0, offset);
        }
    }

    public void onApplicationClose() {
        if (speedOMeter != null) {
            speedOMeter.onApplicationClose();
        }
    }

    public void updateSpeedAndLimit(SonarState state) {
        if (speedOMeter != null) {
            Localization localization = state.getLocalization();
            // A fix 5000 ms old or older counts as stale; otherwise the speed is truncated to int.
            if (System.currentTimeMillis() - gpsController.getTimeOfLastLocalization() >= 5000) {
                speedOMeter.setSpeed(0);
            } else {
                speedOMeter.setSpeed((int) localization.getSpeed());
            }
        }
    }
}
