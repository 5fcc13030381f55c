/*
 * Shows a speed limit value with a 5-second countdown button as a confirmation overlay. show
 * receives the value and the NavigationFabDialog to return to; hide clears the value, cancels the
 * countdown, restarts the dialog's timer and, unless told to skip, starts voice recording again.
 * All colours are picked once in init from the night-mode setting.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitValue;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

import unnamed.CountdownFinishListener;
import unnamed.SpeedLimitClickListener;
import unnamed.ViewTouchListener;

public class ReportConfirmationView extends FrameLayout {

    public boolean isAccepted = false;
    /**
     * True from show until hide; returned by isOpen.
     */
    public boolean open = false;
    public boolean isDismissed = false;
    public CountdownButton countdownButton;
    /**
     * Read once in init, so a later night-mode change does not recolour this view.
     */
    public boolean nightMode;
    public SpeedLimitView speedLimitView;
    public NavigationFabDialog fabDialog;
    public Handler handler;
    public SpeedLimitValue speedLimitValue;
    public final CountdownFinishListener hideCallback = new CountdownFinishListener(this, 25);

    public ReportConfirmationView(Context context) {
        super(context);
        init();
    }

    public ReportConfirmationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReportConfirmationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        speedLimitValue = null;
        nightMode = NightModeController.getInstance().isNightMode();
        inflate(getContext(), R.layout.report_confirmation_view, this);
        speedLimitView = (SpeedLimitView) findViewById(R.id.activity_report_confirmation_speed_limit);

        countdownButton = (CountdownButton) findViewById(R.id.activity_report_confirmation_countdown_btn);
        countdownButton.setProgressBgColor(nightMode
                ? getResources().getColor(R.color.c7night)
                : Color.WHITE, 50);
        countdownButton.setProgressColor(nightMode
                ? getResources().getColor(R.color.c7night)
                : Color.WHITE);
        countdownButton.setButtonColors(
                nightMode
                        ? getResources().getColor(R.color.c15night)
                        : getResources().getColor(R.color.c12day),
                7718287,
                16735829);
        countdownButton.setCountdownButtonListener(hideCallback);
        // Initial text only; show replaces it with the value's literal.
        speedLimitView.setSpeedLimit("20");
        speedLimitView.setOnClickListener(new SpeedLimitClickListener(this));
        handler = new Handler();
        // Starts hidden; only show makes it visible.
        setVisibility(GONE);
        setOnTouchListener(new ViewTouchListener(this, 4));
    }

    public void clickAndHide() {
        countdownButton.performClick();
    }

    /**
     * Needs fabDialog from an earlier show call, since it calls resetTimer on it. The dialog's
     * timer restarts at a full 5 seconds, and recording starts again only when skipRecording is
     * false.
     */
    public void hide(boolean skipRecording) {
        speedLimitValue = null;
        open = false;
        countdownButton.cancelCountdown();
        setVisibility(GONE);
        fabDialog.resetTimer();
        if (!skipRecording) {
            fabDialog.startRecording();
        }
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * speedLimitValue must be non-null because getLiteral is called on it. The countdown is 5000
     * ms, the same length as the dialog's timer.
     */
    public void show(final SpeedLimitValue speedLimitValue, final NavigationFabDialog fabDialog) {
        this.speedLimitValue = speedLimitValue;
        this.fabDialog = fabDialog;
        open = true;
        setVisibility(VISIBLE);
        isAccepted = false;
        speedLimitView.setSpeedLimit(speedLimitValue.getLiteral());
        countdownButton.startCountdown(5000L);
    }
}
