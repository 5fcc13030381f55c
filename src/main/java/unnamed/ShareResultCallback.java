/*
 * FacebookCallback that acts only on errors, picked by kind; success and cancel are ignored for
 * every kind. Kind 21 reaches the StatsPointFragment through the target's fragment field.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.rysiek.R;

/**
 * Results of Facebook's share dialog, chosen by kind: 21, the points page's post (target: the
 * page's FacebookShareListener): a failure is shown; a post or a cancel leaves the page as it is.
 */
public final class ShareResultCallback implements FacebookCallback<Sharer.Result> {
    public final Object target;
    public final int kind;

    public ShareResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        switch (kind) {
            case 21: {
                StatsPointFragment fragment = ((FacebookShareListener) target).fragment;
                // The dialog needs an attached fragment, so an error that arrives after the
                // fragment has been detached shows nothing.
                if (fragment.getActivity() != null) {
                    // Every failure shows the same authorization message, whatever the exception
                    // says. Other kinds ignore errors.
                    fragment.showErrorDialog(fragment.getString(R.string.facebook_authorization_exception));
                }
                break;
            }
        }
    }
}
