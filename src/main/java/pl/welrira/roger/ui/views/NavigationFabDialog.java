/*
 * Shows a dimmed full-screen overlay that fades in over an optional AnimatableView, moves that
 * view by an anchor offset while blocking it, and fades out again on close. Two byte fields,
 * fabState and dialogState, decide what open, close and touch do: open acts only when fabState is
 * 1, and close or touch either reverses the card animator or runs the fade-out. A 5-second timer
 * drives a progress bar animator and posts hideTask. Voice input is started and cancelled through
 * the SpeechInputController singleton. The two states and the FabType code are saved with the
 * instance state, and a restore posts a deferred action when either state was 2 or 3.
 */
package pl.welrira.roger.ui.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashMap;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitDictionarySolver;
import pl.welrira.roger.ui.views.interfaces.AnimatableView;
import pl.welrira.roger.utils.SpeechInputController;
import pl.welrira.roger.utils.UnitsUtils;
import pl.welrira.rysiek.R;

import unnamed.AnimatorEventListener;
import unnamed.CountdownFinishListener;
import unnamed.DelayedAction;
import unnamed.SpeechResultCallback;
import unnamed.ViewTouchListener;
import unnamed.ViewAnimatorUpdateListener;
import unnamed.VoiceButtonClickListener;

public class NavigationFabDialog extends RelativeLayout implements View.OnTouchListener {

    public static final int DEFAULT_FLAG;

    public RelativeLayout cardContent;
    public RelativeLayout dialogLayout;
    /**
     * Read once in init, so the anchor coordinates chosen in updateAnchorPoint follow the
     * orientation the view was created in.
     */
    public boolean isLandscape = false;
    public View wrapperView;
    public View cardView;
    /**
     * Pixel offset passed to animatableView.animateDelta in open; it is recomputed from fabType
     * and isLandscape.
     */
    public PointF anchorPoint;
    public ObjectAnimator animatorCard;
    public ObjectAnimator animatorFade;
    public ProgressBar progressBar;
    public ValueAnimator animatorTimer;
    public AnimatableView animatableView;
    public VoiceRecognitionButton voiceButton;
    public DialogCallbackListener dialogListener = null;

    public final Handler handler = new Handler();
    /**
     * Posted 5000 ms after addTimer and removed by removeTimer; because addTimer always removes
     * first, at most one pending post comes from it.
     */
    public final DelayedAction hideTask = new DelayedAction(this, 1);

    /**
     * Value 1 means closed (see isClose) and is the only value for which open proceeds; 2 and 3
     * count as opening in isOpening and onRestoreInstanceState.
     */
    public byte fabState = 1;

    /**
     * Value 3 makes close reverse animatorCard; value 4 stops close and onTouch from calling
     * animateClose.
     */
    public byte dialogState = 1;

    public FabType fabType = FabType.SPEED_LIMIT_SOUNDS;

    public final CountdownFinishListener hideCallback = new CountdownFinishListener(this, 24);

    public final VoiceButtonClickListener voiceClickListener = new VoiceButtonClickListener(this);
    public OnEventListener eventListener;

    public final AnimatorEventListener fabOpeningAnimatorStart = new AnimatorEventListener(this, 0);
    public final AnimatorEventListener fadeInAnimatorStart = new AnimatorEventListener(this, 1);

    public NavigationFabDialog(Context context) {
        super(context);
        init();
    }

    public NavigationFabDialog(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationFabDialog(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.fab_dialog, this, true);

        // The view starts fully transparent, so the inflated layout stays invisible until
        // animatorFade runs.
        setBackgroundColor(getResources().getColor(R.color.black_85));
        setAlpha(0f);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        wrapperView = findViewById(R.id.fab_dialog_wrapper);

        // Relies on isLandscape being set just above; fabType still holds its default
        // SPEED_LIMIT_SOUNDS here.
        updateAnchorPoint();

        // Fade in the dialog.
        animatorFade = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        animatorFade.setRepeatCount(0);
        // Default duration; open overwrites it with 250 or 0 depending on its animate flag.
        animatorFade.setDuration(250L);
        animatorFade.setInterpolator(new AccelerateDecelerateInterpolator());

        cardView = findViewById(R.id.fab_dialog_card);
        cardView.setOnTouchListener(new ViewTouchListener(this, 3));
        cardContent = (RelativeLayout) findViewById(R.id.fab_dialog_card_content);
        // Posted rather than run directly, so the action runs later from the message queue and not
        // inside the constructor.
        post(new DelayedAction(this, 2));

        animatorFade.addListener(fadeInAnimatorStart);

        voiceButton = (VoiceRecognitionButton) findViewById(R.id.fab_dialog_voice);
        voiceButton.setOnClickListener(voiceClickListener);

        //Animate timer
        progressBar = (ProgressBar) findViewById(R.id.fab_dialog_card_progress);
        // Counts from 0 to 5000 over 5000 ms with a linear interpolator, so the animated value
        // equals the elapsed milliseconds, e.g. 2500 at the halfway point.
        animatorTimer = ValueAnimator.ofInt(0, 5000);
        animatorTimer.setDuration(5000);
        animatorTimer.setRepeatCount(0);
        animatorTimer.setInterpolator(new LinearInterpolator());
        animatorTimer.addUpdateListener(new ViewAnimatorUpdateListener(3, this));
    }

    /**
     * Clears any earlier timer first, fills the progress bar to 5000, then starts the animator and
     * a hideTask delay of the same 5000 ms, so both end together.
     */
    public void addTimer() {
        removeTimer();
        progressBar.setProgress(5000);
        animatorTimer.start();
        postDelayed(hideTask, 5000);
    }

    /**
     * Converts dp to pixels per case: SPEED_LIMIT_SOUNDS in landscape gives (176dp, 40dp),
     * SPEED_LIMIT_VALUES in landscape gives (0, 40dp), and either type in portrait gives (0,
     * 130dp).
     */
    public final void updateAnchorPoint() {
        switch (fabType) {
            case SPEED_LIMIT_SOUNDS:
                anchorPoint = isLandscape
                        ? new PointF(UnitsUtils.convertDpToPixel(176f), UnitsUtils.convertDpToPixel(40f))
                        : new PointF(UnitsUtils.convertDpToPixel(0f), UnitsUtils.convertDpToPixel(130f));
                break;
            case SPEED_LIMIT_VALUES:
                anchorPoint = isLandscape
                        ? new PointF(UnitsUtils.convertDpToPixel(0f), UnitsUtils.convertDpToPixel(40f))
                        : new PointF(UnitsUtils.convertDpToPixel(0f), UnitsUtils.convertDpToPixel(130f));
                break;
        }
    }

    /**
     * Hides the card at once and plays the fade backwards, using whatever duration open last set
     * (0 for a non-animated open). The AnimatableView is unblocked first, then moved by its last
     * rejected delta if one exists, otherwise reset, both over 250 ms.
     */
    public final void animateClose() {
        cardView.setVisibility(GONE);
        animatorFade.reverse();
        if (animatableView != null) {
            animatableView.unblockMe(NavigationFabDialog.this);

            final PointF lastRejectedDelta = animatableView.getLastRejectedDelta();

            if (lastRejectedDelta != null) {
                animatableView.animateDelta(lastRejectedDelta, 250L, NavigationFabDialog.this);
                L.i("Devlog", "last rejected delta exist: %s", animatableView.getLastRejectedDelta());
            } else {
                animatableView.animateReset(250L, NavigationFabDialog.this);
                L.i("Devlog", "last rejected delta dont exist");
            }
        }
    }

    public void close() {
        // The voice button is disabled for SPEED_LIMIT_VALUES and recording is cancelled before
        // the state check, so this happens even when no close animation runs.
        if (fabType == FabType.SPEED_LIMIT_VALUES) voiceButton.setEnabled(false);

        stopRecording();

        // dialogState 3 wins over fabState; with fabState 3 and dialogState 4 neither branch runs
        // and only recording is stopped.
        if (dialogState == 3) {
            hideFabDialog();
        } else if (fabState == 3 && dialogState != 4) {
            animateClose();
        }
    }

    public void hideFabDialog() {

        // Does nothing unless animatorCard exists and dialogState is exactly 3; calls made with
        // dialogState 2 fall through silently.
        if (animatorCard != null && dialogState == 3) {
            animatorCard.reverse();
        }
    }

    public boolean isClose() {
        return fabState == 1;
    }

    public boolean isOpening() {
        // True when either state is 2 or 3, e.g. fabState 1 with dialogState 2 gives true.
        return (dialogState == 3 || (fabState == 3 || fabState == 2)
                || dialogState == 2);
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        L.i("pl.welrira.roger.ui.views.NavigationFabDialog", "onRestoreInstanceState");
        // The cast requires the state to come from onSaveInstanceState. Only fabType is re-applied
        // here; the live fabState and dialogState fields keep their current values.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (savedState.getFabState() == 3 ||
                savedState.getFabState() == 2 ||
                savedState.getDialogState() == 3 ||
                savedState.getDialogState() == 2) {
            // Looks the saved code up in FabType.valuesByCode; an unknown code yields null.
            fabType = FabType.valueOf(savedState.getFabDialogContent());
            post(new DelayedAction(this, 3));
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        L.i("pl.welrira.roger.ui.views.NavigationFabDialog", "onSaveInstanceState");
        final Parcelable superState = super.onSaveInstanceState();
        // Stops the pending hideTask and the progress animator so neither keeps running after the
        // state has been captured.
        removeTimer();
        return new SavedState(superState, dialogState, fabState, fabType.getValue());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fabType == FabType.SPEED_LIMIT_VALUES) voiceButton.setEnabled(false);

        stopRecording();

        if (dialogState == 3 || dialogState == 2) {
            hideFabDialog();
        } else if ((fabState == 3 || fabState == 2)
                && dialogState != 4) {
            animateClose();
        }
        return true;
    }

    public void open(final FabType fabType) {
        // Ignored unless closed; the two-argument open repeats the same check.
        if (fabState == 1) {
            open(true, fabType);
        }
    }

    /**
     * Opens the dialog, animated or not.
     */
    public void open(final boolean animate, final FabType fabType) {

        if (fabState != 1) {
            return;
        }

        // Stored before updateAnchorPoint so the anchor matches the content being opened.
        this.fabType = fabType;

        updateAnchorPoint();

        // A 0 ms duration makes a non-animated open jump straight to its end values.
        animatorFade.setDuration(animate ? 250L : 0L);
        animatorCard.setDuration(animate ? 150L : 0L);

        wrapperView.setOnTouchListener(this);
        setVisibility(View.VISIBLE);
        animatorFade.start();

        if (animatableView != null) {
            // Blocked here and unblocked in animateClose, which also moves the view back.
            animatableView.blockMe(NavigationFabDialog.this);

            animatableView.animateDelta(
                    anchorPoint,
                    animate ? 250L : 0L,
                    NavigationFabDialog.this);
        }
    }

    public void removeTimer() {
        // Both are stopped, so neither the delayed hide nor further progress updates run.
        removeCallbacks(hideTask);
        animatorTimer.cancel();
    }

    public void resetTimer() {
        // addTimer already calls removeTimer, so the first call here only repeats that cleanup.
        removeTimer();
        addTimer();
    }

    public void setAnimatableView(final AnimatableView animatableView) {
        this.animatableView = animatableView;
    }

    public void setDialogListener(final DialogCallbackListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setOnEventListener(final OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void startRecording() {
        // Each call passes a new result callback and a new SpeedLimitDictionarySolver to the
        // shared controller; stopRecording cancels through the same singleton.
        SpeechInputController.getInstance().startRecording(
                getContext(),
                new SpeechResultCallback(this),
                new SpeedLimitDictionarySolver());
    }

    public void stopRecording() {
        SpeechInputController.getInstance().cancelRecording();
        voiceButton.stop();
    }

    static {
        DEFAULT_FLAG = 0;
    }

    public interface DialogCallbackListener {
        void onClose();

        void onOpen();

        void onOpenOnRestore();
    }

    public enum FabType {
        SPEED_LIMIT_SOUNDS(0),
        SPEED_LIMIT_VALUES(1);

        /**
         * Numeric code stored in SavedState and mapped back through valueOf(int).
         */
        public final int value;
        public static final HashMap valuesByCode;

        public int getValue() {
            return value;
        }

        static {
            // Filled after the constants exist, keyed by the boxed int code; a duplicate code
            // would overwrite the earlier entry.
            valuesByCode = new HashMap();
            FabType[] types = FabType.values();

            for (FabType type : types)
                valuesByCode.put(type.getValue(), type);
        }

        /**
         * Returns null for a code with no entry, e.g. 2.
         */
        public static FabType valueOf(int code) {
            return (FabType) valuesByCode.get(code);
        }

        FabType(int value) {
            this.value = value;
        }
    }

    public interface OnEventListener {
        void onEvent(Object parameter);
    }

    /**
     * Holds both states and the FabType code; writeToParcel and the Parcel constructor must keep
     * the same order: dialogState byte, fabState byte, fabTypeValue int.
     */
    public static class SavedState extends View.BaseSavedState {

        public final byte dialogState;

        public final byte fabState;

        public final int fabTypeValue;

        public static final Parcelable.Creator<SavedState> CREATOR = new KindParcelCreator(2);

        public SavedState(final Parcelable superState, final byte dialogState, final byte fabState, final int fabTypeValue) {
            super(superState);
            this.dialogState = dialogState;
            this.fabState = fabState;
            this.fabTypeValue = fabTypeValue;
        }

        public SavedState(final Parcel in) {
            super(in);
            dialogState = in.readByte();
            fabState = in.readByte();
            fabTypeValue = in.readInt();
        }

        public byte getDialogState() {
            return dialogState;
        }

        /**
         * Returns the FabType code, not a FabType; callers convert it with FabType.valueOf(int).
         */
        public int getFabDialogContent() {
            return fabTypeValue;
        }

        public byte getFabState() {
            return fabState;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeByte(dialogState);
            out.writeByte(fabState);
            out.writeInt(fabTypeValue);
        }
    }
}
