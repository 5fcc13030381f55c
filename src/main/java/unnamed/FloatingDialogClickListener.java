/*
 * Reads the callback at click time, not when the listener is built, so a callback set or removed
 * later is respected. It passes the dialog type current at the click. Kinds 1 and 2 share the
 * confirm path, and any unknown kind confirms too.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.floating.FloatingDialogLayerCompound;

/**
 * FloatingDialogLayerCompound's buttons, by kind: 0 close, 1 the single (confirming) button, 2 confirm, 3 decline;
 * each tells the layer's callback with the dialog's type.
 */
public final class FloatingDialogClickListener implements View.OnClickListener {
    public final FloatingDialogLayerCompound layer;
    public final int kind;

    public FloatingDialogClickListener(FloatingDialogLayerCompound layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FloatingDialogLayerCompound.FloatingDialogCallback callback = layer.callback;
        // With no callback set, clicks do nothing.
        if (callback == null) {
            return;
        }
        if (kind == 0) {
            callback.onCloseClicked(layer.getCurrentDialogType());
        } else if (kind == 3) {
            callback.onDeclineClicked(layer.getCurrentDialogType());
        } else {
            callback.onConfirmClicked(layer.getCurrentDialogType());
        }
    }
}
