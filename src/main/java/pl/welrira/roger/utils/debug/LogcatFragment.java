/*
 * Shows the app logger's entries in a list that can be filtered by level and by tag or message
 * text. onCreateView copies the logger's current list into logList, registers logListener with L,
 * and hands that same list object to a RecyclerAdapter; onDestroy unregisters the listener. The
 * spinners, the text field and the toggle get listener objects that hold this fragment. filterLogs
 * reads the filter fields and logList and posts its matches to the UI thread as a Runnable.
 */
package pl.welrira.roger.utils.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pl.tellezo.android.utils.logger.L;
import pl.tellezo.android.utils.logger.LogMessage;
import pl.welrira.rysiek.R;

import unnamed.AdSoundCallback;
import unnamed.FilterTextWatcher;
import unnamed.FragmentListener;
import unnamed.SpinnerSelectionListener;
import unnamed.ToggleClickListener;

public class LogcatFragment extends Fragment {

    public Spinner filterSpinner;
    public Spinner levelSpinner;
    public TextView filterValueView;
    public RecyclerView recyclerView;
    /**
     * The adapter receives this same object, so adapter.swap and adapter.put also change it, and a
     * later filterLogs works on whatever they left in it.
     */
    public ArrayList logList;
    public RecyclerAdapter adapter;
    /**
     * filterType, filterValue and levelFilter are the state filterLogs reads; with these defaults
     * and an empty value, DEBUG entries with any tag pass.
     */
    public String filterType = "TAG";
    public String filterValue = "";
    public String levelFilter = "DEBUG";
    public ImageView toggleView;
    public boolean filterEnabled = false;
    public final FragmentListener logListener = new FragmentListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logcat, container, false);

        filterSpinner = view.findViewById(R.id.logcatFilter);
        filterValueView = view.findViewById(R.id.logcatFilterValue);
        recyclerView = view.findViewById(R.id.logcatRecyclerView);
        toggleView = view.findViewById(R.id.logcatToggle);
        toggleView.setOnClickListener(new ToggleClickListener(this));
        filterValueView.addTextChangedListener(new FilterTextWatcher(this, 2));
        filterSpinner.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.logcat_filters, android.R.layout.simple_spinner_item));
        levelSpinner = view.findViewById(R.id.logcatLevel);
        levelSpinner.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.logcat_levels, android.R.layout.simple_spinner_item));
        // A copy, so clearing and refilling this fragment's list through the adapter leaves the
        // logger's own list untouched.
        logList = new ArrayList<>(L.getLogList());
        L.setLogListener(logListener);
        adapter = new RecyclerAdapter(logList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 0 here and the 1 below are the only argument that separates the level spinner's
        // listener from the filter spinner's.
        levelSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        filterSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with setLogListener in onCreateView and runs before super.onDestroy.
        L.removeLogListener();
        super.onDestroy();
    }

    /**
     * Filters a snapshot of the log list by level and by tag or message text,
     * then hands the result to the UI thread.
     */
    public static void filterLogs(final LogcatFragment fragment) {
        // A shallow clone: the entries are shared, but the loop walks its own list, so changes to
        // logList during filtering do not affect it.
        ArrayList logListCopy = (ArrayList) fragment.logList.clone();
        ArrayList<LogMessage> list = new ArrayList<>();

        for (Object logMessageObject : logListCopy) {
            boolean matches = true;
            LogMessage logMessage = (LogMessage) logMessageObject;

            // When levelFilter is null nothing is added and the result is empty; null entries are
            // skipped in every case.
            if (fragment.levelFilter != null && logMessage != null) {
                // Exact string equality: with "DEBUG" only entries whose level is "DEBUG" pass,
                // and an "INFO" entry is dropped.
                if (!fragment.levelFilter.equals(logMessage.getLevel())) {
                    matches = false;
                } else if ("MESSAGE".equalsIgnoreCase(fragment.filterType)) {
                    // The message test is a case-sensitive substring match, and an empty
                    // filterValue skips the test entirely.
                    if ((fragment.filterValue.length() > 0)
                            && (!logMessage.getMessage().contains(fragment.filterValue))) {
                        matches = false;
                    }
                } else if (!logMessage.getTag().toLowerCase().contains(fragment.filterValue.toLowerCase())) {
                    matches = false;
                }
                if (matches) {
                    list.add(logMessage);
                }
            }
        }
        // The matches go to the UI thread through a Runnable built from 16, the fragment and the
        // list; getActivity() must be non-null at this point.
        fragment.getActivity().runOnUiThread(new AdSoundCallback(16, fragment, list));
    }
}
