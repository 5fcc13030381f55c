/*
 * Handles a tap on a row of a multi-choice dialog list. It first copies the row's new checked
 * state from the list view into the params' checked-items array, if that array exists. It then
 * reports the position and that state, with the controller's dialog, to the params' checkbox
 * listener.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public final class CheckboxItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.AlertParams params;
    public final AlertController.RecycleListView listView;
    public final AlertController controller;

    public CheckboxItemClickListener(AlertController.AlertParams alertParams, AlertController.RecycleListView recycleListView, AlertController dialogController) {
        this.params = alertParams;
        this.listView = recycleListView;
        this.controller = dialogController;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        boolean[] zArr;
        AlertController.AlertParams alertParams = this.params;
        // The array is optional. Without it the tap is still reported, but no checked state is
        // stored.
        if (alertParams.mCheckedItems != null && (zArr = alertParams.mCheckedItems) != null) {
            AlertController.RecycleListView recycleListView = this.listView;
            zArr[i] = recycleListView.isItemChecked(i);
        }
        // mOnCheckboxClickListener must be set before this listener is attached, because it is
        // called without a null check.
        alertParams.mOnCheckboxClickListener.onClick(this.controller.mDialog, i, this.listView.isItemChecked(i));
    }
}
