/*
 * Forwards item clicks from an AdapterView to ListFragment.onListItemClick with the same view,
 * position and id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final ListFragment fragment;

    public ListItemClickListener(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The cast fails with ClassCastException unless the listener is attached to a ListView.
        this.fragment.onListItemClick((ListView) adapterView, view, index, id);
    }
}
