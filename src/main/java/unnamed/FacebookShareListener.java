/*
 * Drives a link-sharing flow for a stats fragment. After a Facebook login it sends the user's
 * Facebook ID to the server. Each identifier callback is posted to the UI through postToUi:
 * success, servers-unavailable and connection-lost become a FacebookPublishTask with different
 * kinds, and an error becomes a ResponseRunnable. A publish success opens a share dialog for the
 * link the server returned. A login error shows an error dialog.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBSetFacebookIdentifierRequest;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.PublishOnFacebookResponse;
import com.welrira.net.protocol.response.cb.CBPublishOnFacebookResponse;

import pl.welrira.roger.handlers.FacebookIdentifierResponseHandler;
import pl.welrira.roger.handlers.FacebookPublishResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.rysiek.R;

public final class FacebookShareListener implements FacebookIdentifierResponseHandler.ResponseListener,
        FacebookPublishResponseHandler.ResponseListener, FacebookCallback {
    public final StatsPointFragment fragment;

    public FacebookShareListener(StatsPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        LoginResult loginResult = (LoginResult) o;
        StatsPointFragment fragment = this.fragment;
        fragment.showProgress();

        FacebookIdentifierResponseHandler handler = new FacebookIdentifierResponseHandler();
        handler.setResponseListener(fragment.pageListener);

        CBSetFacebookIdentifierRequest content = new CBSetFacebookIdentifierRequest(loginResult.getAccessToken().getUserId());
        RequestContainer container = new RequestContainer(1, content, handler, handler);
        CommunicationService.enqueue(container);
    }

    @Override
    public void onCancel() {
        StatsPointFragment fragment = this.fragment;
        if (fragment.resultCode == Activity.RESULT_OK) {
            fragment.showProgress();

            FacebookIdentifierResponseHandler handler = new FacebookIdentifierResponseHandler();
            handler.setResponseListener(fragment.pageListener);

            CBSetFacebookIdentifierRequest content = new CBSetFacebookIdentifierRequest(AccessToken.getCurrentAccessToken().getUserId());
            RequestContainer container = new RequestContainer(1, content, handler, handler);
            CommunicationService.enqueue(container);
        }
    }

    @Override
    public void onError(FacebookException error) {
        StatsPointFragment fragment = this.fragment;
        fragment.showErrorDialog(fragment.getResources().getString(R.string.facebook_authorization_exception));
    }

    @Override
    public void onFacebookIdentifierSuccess() {
        StatsPointFragment.postToUi(fragment, new FacebookPublishTask(this, 1));
    }

    @Override
    public void onFacebookIdentifierServersUnavailable() {
        StatsPointFragment.postToUi(fragment, new FacebookPublishTask(this, 0));
    }

    @Override
    public void onFacebookIdentifierError(ErrorResponse errorResponse) {
        // The error response and this listener are handed together to a ResponseRunnable.
        StatsPointFragment.postToUi(fragment, new ResponseRunnable(15, this, errorResponse));
    }

    @Override
    public void onFacebookIdentifierConnectionLost() {
        StatsPointFragment.postToUi(fragment, new FacebookPublishTask(this, 2));
    }

    @Override
    public void onFacebookPublishSuccess(PublishOnFacebookResponse response) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(response.getPostData().getLink())).build();
        StatsPointFragment fragment = this.fragment;
        FacebookDialogBase shareDialog = new ShareDialog(fragment.getActivity());
        shareDialog.registerCallback(fragment.callbackManager, new ShareResultCallback(this, 21));

        if (shareDialog.canShow(linkContent)) {
            shareDialog.show(linkContent);
        }
    }

    /**
     * Servers-unavailable and connection-lost during publishing are ignored.
     */
    @Override
    public void onFacebookPublishServersUnavailable() {
    }

    @Override
    public void onFacebookPublishError(ErrorResponse errorResponse) {
        FacebookIdentifierResponseHandler handler = new FacebookIdentifierResponseHandler();
        handler.setResponseListener(fragment.pageListener);

        CBSetFacebookIdentifierRequest content = new CBSetFacebookIdentifierRequest(AccessToken.getCurrentAccessToken().getUserId());
        RequestContainer container = new RequestContainer(1, content, handler, handler);
        CommunicationService.enqueue(container);
    }

    @Override
    public void onFacebookPublishConnectionLost() {
    }

    @Override
    public void onFacebookPublishSuccess(CBPublishOnFacebookResponse response) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(response.getPostData().getLink())).build();
        FacebookDialogBase shareDialog = new ShareDialog(fragment.getActivity());

        if (shareDialog.canShow(linkContent)) {
            shareDialog.show(linkContent);
        }
    }
}
