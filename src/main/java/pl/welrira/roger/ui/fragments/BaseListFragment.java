/*
 * A list fragment base that shows and dismisses error and progress dialogs through a
 * DialogController on the child fragment manager. The controller calls createDialog to build the
 * dialog for each tag. As a cancel, dismiss and button listener, the class routes progress cancels
 * to onProgressDialogCancel and error dismissals to onErrorDialogDismiss, both empty hooks for
 * subclasses. onCreate must run before any show or dismiss call, because it creates the
 * controller.
 */
package pl.welrira.roger.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.tellezo.android.utils.widget.dialogs.DialogBuilder;
import pl.tellezo.android.utils.widget.dialogs.DialogController;
import pl.tellezo.android.utils.widget.dialogs.DialogUtils;
import pl.tellezo.android.utils.widget.dialogs.OnDialogButtonClickListener;
import pl.tellezo.android.utils.widget.dialogs.OnDialogCancelListener;
import pl.tellezo.android.utils.widget.dialogs.OnDialogDismissListener;
import pl.welrira.rysiek.R;

import unnamed.BundleHelper;
import unnamed.StringUtils;

public class BaseListFragment extends ListFragment implements DialogBuilder, OnDialogCancelListener,
        OnDialogButtonClickListener,
        OnDialogDismissListener {

    public static final String ERROR_DIALOG_TAG = StringUtils.concat(BaseListFragment.class.getName(),
            ".dialog_error");
    public static final String PROGRESS_DIALOG_TAG = StringUtils.concat(BaseListFragment.class.getName(),
            ".dialog_progress");

    public DialogController dialogController;

    public void showErrorDialog(String err) {
        // A null message shows nothing at all rather than an empty dialog.
        if (err == null) {
            return;
        }
        Bundle bundle = BundleHelper.bundleWithString("args_dialog_message", err);
        dialogController.showDialog(ERROR_DIALOG_TAG, bundle);
    }

    public void showProgress() {
        // Progress dialogs are cancelable unless a caller asks otherwise.
        showProgress(true);
    }

    /**
     * The flag travels in the bundle so createDialog can apply it to the dialog it builds.
     */
    public void showProgress(boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("args_dialog_is_cancelable", cancelable);
        dialogController.showDialog(PROGRESS_DIALOG_TAG, bundle);
    }

    /**
     * getString needs the fragment to be attached.
     */
    public void showErrorDialog(int resId) {
        showErrorDialog(getString(resId));
    }

    @Override
    public BetterDialogFragment createDialog(String tag, Bundle args) {
        if (PROGRESS_DIALOG_TAG.equals(tag)) {
            BetterDialogFragment dialog = DialogUtils.createProgressDialog(getString(R.string.please_wait), 0);
            // If showDialog is called directly with this tag and a bundle lacking the key,
            // getBoolean gives false.
            dialog.setCancelable(args.getBoolean("args_dialog_is_cancelable"));
            return dialog;
        } else if (ERROR_DIALOG_TAG.equals(tag)) {
            return DialogUtils.createErrorDialog(args.
                            getString("args_dialog_message"),
                    getString(android.R.string.ok));
        }
        // Other tags produce null, so a subclass that adds its own tags can fall back to super for
        // these two.
        return null;
    }

    public void dismissDialog(String tag) {
        dialogController.dismissDialog(tag);
    }

    public void dismissProgress() {
        dialogController.dismissDialog(PROGRESS_DIALOG_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager ties these dialogs to this fragment rather than to the
        // activity.
        dialogController = new DialogController(getChildFragmentManager(), this);
    }

    @Override
    public void onDialogButtonClick(BetterDialogFragment dialog, String tag, int id) {
    }

    @Override
    public void onDialogCancel(BetterDialogFragment dialog, String tag) {
        // Only the progress dialog's cancel is forwarded; cancels of other tags are ignored here.
        if (PROGRESS_DIALOG_TAG.equals(tag)) {
            onProgressDialogCancel();
        }
    }

    public void onProgressDialogCancel() {

    }

    @Override
    public void onDialogDismiss(BetterDialogFragment dialog, String tag) {
        // Only the error dialog's dismissal is forwarded to the hook.
        if (ERROR_DIALOG_TAG.equals(tag)) {
            onErrorDialogDismiss();
        }
    }

    public void onErrorDialogDismiss() {

    }

    public BetterDialogFragment showDialog(String tag, Bundle args) {
        return dialogController.showDialog(tag, args);
    }
}
