/*
 * Button that works as a spinner: it shows the text of the selected adapter item and, when
 * clicked, opens an AlertDialog listing the adapter's items. Clicks in that list go to an
 * AdapterClickListener bound to this view. setAdapter resets the selection to position 0 and
 * refreshes the text.
 */
package pl.welrira.roger.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;

import unnamed.AdapterClickListener;

public class TextSpinner extends CustomizableButton implements View.OnClickListener {

    public static final int defaultPosition = 0;
    public ListAdapter adapter = null;
    public int selectedPosition = defaultPosition;

    public TextSpinner(Context context) {
        super(context);
    }

    public TextSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from layout XML, so a TextSpinner created
        // in code gets no click listener here.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without an adapter, a click opens no dialog.
        if (adapter == null)
            return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setAdapter(adapter, new AdapterClickListener(this, 2));

        builder.show();
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        selectedPosition = defaultPosition;

        // With an empty adapter, position 0 is not less than the count of 0, so data is null and
        // the text is cleared.
        Object data = getSelectedItem();
        if (data == null) {
            setText(null);
            return;
        }

        setText(data.toString());
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    public Object getSelectedItem() {
        // Returns null when there is no adapter or the selected position is past the last item.
        if (adapter == null || selectedPosition >= adapter.getCount())
            return null;

        return adapter.getItem(selectedPosition);
    }

}
