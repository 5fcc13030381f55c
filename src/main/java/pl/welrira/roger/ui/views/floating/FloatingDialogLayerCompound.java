/*
 * Floating dialog panel that inflates its layout into itself and shows one of three message and
 * button setups, chosen by DialogType. It reports opening and closing through an optional
 * callback. Each of the close, single, confirm and decline buttons gets its own
 * FloatingDialogClickListener, built with this view and a distinct int from 0 to 3. open and close
 * change the opened flag and the visibility together. setDialogType relies on the views found in
 * initViews, which the constructors run first. open also sends an analytics event, but only while
 * a stored preference says it has not been sent.
 */
package pl.welrira.roger.ui.views.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.rysiek.R;

import unnamed.FloatingDialogClickListener;

public class FloatingDialogLayerCompound extends LinearLayout {

    /**
     * Optional and may be null. Both open and close check it before calling.
     */
    public FloatingDialogCallback callback;

    public CustomizableTextView messageText;

    public View buttonWrapper;
    public View singleButton;
    public View confirmButton;
    public View declineButton;
    public ImageView closeButton;

    /**
     * Set by open and cleared by close. isOpened also requires a parent, so a detached view reads
     * as closed even while this is true.
     */
    public boolean opened;
    /**
     * The views keep the layout's own text and button visibility until setDialogType runs, because
     * the constructors never call it.
     */
    public DialogType dialogType = DialogType.AUTOSTART_ACCEPTDECLINE;

    public FloatingDialogLayerCompound(Context context) {
        super(context);
        opened = false;
        initViews(context);
    }

    public FloatingDialogLayerCompound(Context context, AttributeSet attrs) {
        super(context, attrs);
        opened = false;
        initViews(context);
    }

    public final void initViews(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true places the inflated layout inside this LinearLayout, so the
        // findViewById calls below search it.
        inflater.inflate(R.layout.floating_dialog_layer, this, true);

        buttonWrapper = findViewById(R.id.floating_dialog_layer_button_wrapper);
        closeButton = (ImageView) findViewById(R.id.floating_dialog_layer_close);
        closeButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.floating_dialog_close, getContext().getTheme()));
        // The int passed with this view is 0 for close, 1 for the single button, 2 for confirm and
        // 3 for decline.
        closeButton.setOnClickListener(new FloatingDialogClickListener(this, 0));

        messageText = (CustomizableTextView) findViewById(R.id.floating_dialog_layer_text);

        singleButton = findViewById(R.id.floating_dialog_layer_button);
        singleButton.setOnClickListener(new FloatingDialogClickListener(this, 1));
        confirmButton = findViewById(R.id.floating_dialog_layer_button_1);
        confirmButton.setOnClickListener(new FloatingDialogClickListener(this, 2));
        declineButton = findViewById(R.id.floating_dialog_layer_button_2);
        declineButton.setOnClickListener(new FloatingDialogClickListener(this, 3));
    }

    /**
     * close(false) hides the view and clears opened without notifying anyone. close(true) also
     * calls onClose when a callback is set.
     */
    public void close(boolean isManual) {
        opened = false;
        setVisibility(GONE);
        if (callback != null && isManual) {
            callback.onClose();
        }
    }

    public DialogType getCurrentDialogType() {
        return dialogType;
    }

    public boolean isOpened() {
        return opened && getParent() != null;
    }

    public void open() {
        opened = true;
        setVisibility(VISIBLE);

        if (callback != null)
            callback.onOpen();
        // After the flag is stored, later opens skip the event, so it goes out once per stored
        // preference state.
        if (!AppPreferences.getInstance().isAutostartQuestionmarkDialogSent()) {
            AnalyticsTracking.getInstance().setPathAndSendEvent(
                    "user_interaction",
                    "click",
                    "show_dialog",
                    "floating_icon",
                    "ar_autostart",
                    "question_mark");
            AppPreferences.getInstance().setAutostartQuestionmarkDialogSent(true);
        }
    }

    public void setCallbackListener(FloatingDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the type for getCurrentDialogType, then sets the message and button visibility.
     * GOODBYE shows only the single button. SECURITY and ACCEPTDECLINE show confirm and decline,
     * and only ACCEPTDECLINE also shows the close icon.
     */
    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
        switch (dialogType) {
            case AUTOSTART_GOODBYE:
                if (buttonWrapper != null) {
                    // The cast assumes the wrapper sits in a RelativeLayout. The 5 dp margin is
                    // converted to pixels for the current screen density.
                    RelativeLayout.LayoutParams buttonWrapperParams = (RelativeLayout.LayoutParams) buttonWrapper.getLayoutParams();
                    buttonWrapperParams.leftMargin = SVGUtils.convertDpToPixel(5.0f, getContext());
                    buttonWrapper.setLayoutParams(buttonWrapperParams);
                }
                messageText.setText(getResources().getString(R.string.floating_icon_autostart_goodbye));
                singleButton.setVisibility(VISIBLE);
                confirmButton.setVisibility(GONE);
                declineButton.setVisibility(GONE);
                closeButton.setVisibility(GONE);
                break;
            case AUTOSTART_SECURITY:
                if (buttonWrapper != null) {
                    RelativeLayout.LayoutParams buttonWrapperParams = (RelativeLayout.LayoutParams) buttonWrapper.getLayoutParams();
                    buttonWrapperParams.leftMargin = SVGUtils.convertDpToPixel(5.0f, getContext());
                    buttonWrapper.setLayoutParams(buttonWrapperParams);
                }
                messageText.setText(getResources().getString(R.string.floating_icon_security_question_message));
                singleButton.setVisibility(GONE);
                confirmButton.setVisibility(VISIBLE);
                declineButton.setVisibility(VISIBLE);
                closeButton.setVisibility(GONE);
                break;
            // This branch leaves the wrapper margin untouched, so a 5 dp left margin set by an
            // earlier GOODBYE or SECURITY call stays in place.
            case AUTOSTART_ACCEPTDECLINE:
                messageText.setText(getResources().getString(R.string.floating_icon_autostart_question));
                singleButton.setVisibility(GONE);
                confirmButton.setVisibility(VISIBLE);
                declineButton.setVisibility(VISIBLE);
                closeButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public enum DialogType {
        AUTOSTART_GOODBYE,
        AUTOSTART_SECURITY,
        AUTOSTART_ACCEPTDECLINE
    }

    /**
     * onOpen and onClose are fired from open and close here. The three click methods each receive
     * a DialogType argument.
     */
    public interface FloatingDialogCallback {

        public void onClose();

        public void onCloseClicked(DialogType dialogType);

        public void onConfirmClicked(DialogType dialogType);

        public void onDeclineClicked(DialogType dialogType);

        public void onOpen();
    }

    /**
     * Every method is an empty no-op, so a subclass overrides only the events it needs.
     */
    public static abstract class FloatingDialogCallbackAdapter implements FloatingDialogCallback {

        @Override
        public void onClose() {
        }

        @Override
        public void onCloseClicked(DialogType dialogType) {
        }

        @Override
        public void onConfirmClicked(DialogType dialogType) {
        }

        @Override
        public void onDeclineClicked(DialogType dialogType) {
        }

        @Override
        public void onOpen() {
        }
    }
}
