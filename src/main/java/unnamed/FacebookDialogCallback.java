/*
 * Adapts one activity-result callback to five gaming-services dialog types. kind chooses which
 * dialog class's static a receives the dialog, its ResultProcessor, the result code and the
 * Intent. The boolean from that call is returned unchanged.
 */
package unnamed;

import android.content.Intent;

import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextChooseDialog$registerCallbackImpl$resultProcessor$1;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.TournamentJoinDialog;
import com.facebook.gamingservices.TournamentShareDialog;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.internal.ResultProcessor;

public final class FacebookDialogCallback implements CallbackManagerImpl.Callback {
    public final FacebookDialogBase dialog;
    public final ResultProcessor processor;
    /**
     * 0 is choose, 1 create, 2 switch and 3 tournament join; any other value means tournament
     * share.
     */
    public final int kind;

    public FacebookDialogCallback(FacebookDialogBase dialog, ResultProcessor processor, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.processor = processor;
    }

    @Override
    public final boolean onActivityResult(int resultCode, Intent data) {
        boolean r;
        switch (kind) {
            case 0:
                // Only this case also narrows the processor, to the choose dialog's own result
                // processor type. The dialog and processor must match kind, or the casts throw
                // ClassCastException.
                r = ContextChooseDialog.a((ContextChooseDialog)dialog, (ContextChooseDialog$registerCallbackImpl$resultProcessor$1)processor, resultCode, data);
                return r;
            case 1:
                r = ContextCreateDialog.a((ContextCreateDialog)dialog, processor, resultCode, data);
                return r;
            case 2:
                r = ContextSwitchDialog.a((ContextSwitchDialog)dialog, processor, resultCode, data);
                return r;
            case 3:
                r = TournamentJoinDialog.a((TournamentJoinDialog)dialog, processor, resultCode, data);
                return r;
            default:
                r = TournamentShareDialog.a((TournamentShareDialog)dialog, processor, resultCode, data);
                return r;
        }
    }
}
