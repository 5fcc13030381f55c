/*
 * Inflates a page of warning-report buttons and sets up each button the same way, giving it a
 * warning index equal to its position in buttonIds. Both constructors resolve the GPS controller
 * through Koin before the buttons are set up, and a page callback can be attached afterwards.
 */
package pl.welrira.roger.ui.views.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.WarningReportButton;
import pl.welrira.rysiek.R;

import unnamed.SettingClickListener;

public class FullScreenReportWarningView extends LinearLayout {
    /**
     * Order matters here, because a button's position in this array becomes its warning index.
     */
    public static final int[] buttonIds = {
            R.id.full_screen_report_compound_r1,
            R.id.full_screen_report_compound_r2,
            R.id.full_screen_report_compound_r3,
            R.id.full_screen_report_compound_r4,
            R.id.full_screen_report_compound_r5,
            R.id.full_screen_report_compound_r6
    };

    public FullScreenReportCompound.IPageCallback pageCallback;
    public SnappedLocalization localization;
    public final GpsController gpsController;

    public FullScreenReportWarningView(Context context) {
        super(context);

        gpsController = KoinJavaComponent.get(GpsController.class);

        initButtons(context);
    }

    public FullScreenReportWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gpsController = KoinJavaComponent.get(GpsController.class);

        initButtons(context);
    }

    public final void initButtons(Context context) {
        LayoutInflater.from(context).inflate(R.layout.floating_icon_report_warning_view, this, true);

        // The index i comes from the array position, so a skipped button does not shift the
        // indices of the buttons after it.
        for (int i = 0; i < buttonIds.length; ++i) {
            final WarningReportButton btn = (WarningReportButton)findViewById(buttonIds[i]);
            // A layout that lacks one of these ids is tolerated, and that slot is simply skipped.
            if(btn == null) {
                continue;
            }

            btn.setLabelTextSize(18.0f);
            btn.setWarningIndex(i);
            btn.setBackgroundTransparent();
            btn.setWarningNumVisibility(false);

            // Each button gets its own listener instance, which holds both this view and that
            // button.
            btn.setOnClickListener(new SettingClickListener(5,this,btn) );
        }
    }

    public void setPageCallback(FullScreenReportCompound.IPageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }
}
