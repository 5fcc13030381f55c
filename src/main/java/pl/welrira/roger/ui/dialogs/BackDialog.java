/*
 * Shows a full-screen, translucent dialog from the back-pressed layout. Its close, icon and cancel
 * views each get a BackDialogClickListener tagged with result code 0, 1 or 2. A
 * BackDialogKeyListener is attached each time the fragment resumes. Callers pass their
 * DialogClickListener through create, which stores it in the public listener field.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.rysiek.R;

import unnamed.BackDialogClickListener;
import unnamed.BackDialogKeyListener;

public class BackDialog extends BetterDialogFragment {
    public View view;
    public DialogClickListener listener;

    /**
     * The listener is set on the instance only, not placed in fragment arguments.
     */
    public static BackDialog create(DialogClickListener listener) {
        final BackDialog dialog = new BackDialog();
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, so the AlertDialog sizes the view itself.
        view = View.inflate(getActivity(), R.layout.dialog_back_pressed, null);

        // init all clickable views
        view.findViewById(R.id.back_dialog_close).setOnClickListener(new BackDialogClickListener(this, defaultResult));
        // The icon view reports code 1 and cancel reports code 2; the close view, set just above,
        // reports defaultResult (0).
        view.findViewById(R.id.back_dialog_icon).setOnClickListener(new BackDialogClickListener(this, 1));
        view.findViewById(R.id.back_dialog_cancel).setOnClickListener(new BackDialogClickListener(this, 2));
        return new AlertDialog.Builder(getActivity(), android.R.style.Theme_Translucent_NoTitleBar).setView(view).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog is available here because onCreateDialog has already run; the key listener is
        // set again on every resume.
        getDialog().setOnKeyListener(new BackDialogKeyListener(this));
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Result code passed for the close view.
     */
    public static final int defaultResult = 0;

    public interface DialogClickListener {
        void onCancel();
        void onClose();
        void onBackground();
    }
}
