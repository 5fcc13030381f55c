/*
 * A base fragment that shows error dialogs through a DialogController, which calls back into
 * createDialog with a tag and arguments bundle to build each dialog. The tags are built from the
 * class name so they differ from other classes' tags. dialogController exists only after onCreate,
 * so showErrorDialog must not be called earlier.
 */
package pl.welrira.roger.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.tellezo.android.utils.widget.dialogs.DialogBuilder;
import pl.tellezo.android.utils.widget.dialogs.DialogController;
import pl.tellezo.android.utils.widget.dialogs.DialogUtils;
import pl.welrira.roger.RogerApplication;
import pl.welrira.rysiek.R;

import unnamed.BundleHelper;
import unnamed.StringUtils;

public class BaseFragment extends Fragment implements DialogBuilder {

    public static final String DIALOG_ERROR_TAG = StringUtils.concat(BaseFragment.class.getName(),
            ".dialog_error");
    public static final String DIALOG_PROGRESS_TAG = StringUtils.concat(BaseFragment.class.getName(),
            ".dialog_task_progress");

    public DialogController dialogController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getFragmentManager, the manager this fragment belongs to, unlike BaseListFragment,
        // which uses its child manager.
        dialogController = new DialogController(getFragmentManager(), this);

    }

    public void showErrorDialog(String err) {
        // The key must match the one read back in createDialog.
        Bundle bundle = BundleHelper.bundleWithString("args_dialog_message", err);
        dialogController.showDialog(DIALOG_ERROR_TAG, bundle);
    }

    @Override
    public BetterDialogFragment createDialog(String tag, Bundle args) {
        if (DIALOG_ERROR_TAG.equals(tag)) {
            String text = args.getString("args_dialog_message");

            return DialogUtils.createErrorDialog(text, RogerApplication.getInstance().
                    getResources().getString(android.R.string.ok));
        } else if (DIALOG_PROGRESS_TAG.equals(tag)) {
            // The bundle for this tag must carry "args_dialog_is_cancelable"; if the key is
            // missing, getBoolean gives false and the dialog cannot be cancelled.
            BetterDialogFragment dialog = DialogUtils.createProgressDialog(RogerApplication.getInstance().
                    getResources().getString(R.string.please_wait), 0);

            dialog.setCancelable(args.getBoolean("args_dialog_is_cancelable"));
            return dialog;
        }
        // Unknown tags produce null.
        return null;
    }
}
