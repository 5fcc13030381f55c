/*
 * A dialog preference offering entries in a ListView, where entryValues holds the stored value at
 * the same index. Each row tap updates valueIndex and value at once. savedIndex keeps the index
 * from when the dialog was bound, so a negative close can roll back. A positive close hands the
 * chosen entry value to the change listener.
 */
package pl.welrira.roger.ui.views.preferences;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.ArrayRes;
import androidx.appcompat.app.AlertDialog;

import unnamed.OptionListAdapter;

public class ListPreference extends DialogPreference implements AdapterView.OnItemClickListener{

	public CharSequence[] entries;
	public CharSequence[] entryValues;
	public final OptionListAdapter adapter;
	public ListView listView;
	/**
	 * -1 means nothing selected.
	 */
	public int valueIndex = -1;
	public String value;
	public int savedIndex = -1;
	/**
	 * Lets the first setValue store even a value equal to the current one, such as null.
	 */
	public boolean valueSet;

	public ListPreference(Context context) {
		super(context);
		adapter = new OptionListAdapter(this, context);
	}

	/**
	 * Scans from the end, so with duplicate values the last matching index wins; returns -1 for a
	 * null value, null entryValues or no match.
	 */
	public int findIndexOfValue(String value) {
		
		if (value != null && entryValues != null) {
			for (int k=entryValues.length-1; k>=0; k--) {
				if (entryValues[k].equals(value)) {
					return k;
				}
			}
		}
		return -1;
	}

	public CharSequence[] getEntries() {
		return entries;
	}

	public CharSequence[] getEntryValues() {
		return entryValues;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void onBindDialogView(View contentView) {
		super.onBindDialogView(contentView);
		// Snapshot taken each time the dialog is bound, used as the rollback point on cancel.
		savedIndex = valueIndex;
		listView = (ListView)contentView.findViewById(android.R.id.list);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		adapter.selectedIndex = valueIndex;
		listView.setAdapter(adapter);
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if(positiveResult) {
			// Only reports a change when a row was picked; valueIndex -1 means no selection.
			if(valueIndex >= 0) {
				callChangeListener(entryValues[valueIndex].toString());
			}
		} else {
			// Example: saved 1, tap row 3, cancel, and valueIndex returns to 1 with value
			// entryValues[1]; when savedIndex is -1, value keeps what the tap set.
			valueIndex = savedIndex;
			if(savedIndex >= 0) {
				value = entryValues[savedIndex].toString();
			}
		}
	}

	/**
	 * Highlight and value change right away, before the dialog is confirmed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.selectedIndex = position;
		adapter.notifyDataSetChanged();
		setValueIndex(position);
	}

	@Override
	public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
	}

	public void setEntries(@ArrayRes int entriesResId) {
		setEntries(getContext().getResources().getTextArray(entriesResId));
	}

	public void setEntries(CharSequence[] entries) {
		this.entries = entries;
	}

	public void setEntryValues(@ArrayRes int entryValuesResId) {
		setEntryValues(getContext().getResources().getTextArray(entryValuesResId));
	}

	public void setEntryValues(CharSequence[] entryValues) {
		this.entryValues = entryValues;
	}

	/**
	 * Does not call the listener or touch valueIndex.
	 */
	public void setValue(String value) {
		if(!TextUtils.equals(this.value,value) || !valueSet) {
			this.value = value;
			valueSet = true;
		}
	}

	public void setValueIndex(int index) {
		// Tapping the already selected index does nothing, and so does any index while entryValues
		// is null.
		if(entryValues != null && valueIndex != index) {
            valueIndex = index;
			setValue(entryValues[index].toString());
		}
	}
}
