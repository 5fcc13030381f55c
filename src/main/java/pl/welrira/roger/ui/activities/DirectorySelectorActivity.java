/*
 * Adds no methods: rootView and keyboardShown are plain public fields that start as null and false
 * until something sets them.
 */
package pl.welrira.roger.ui.activities;

import android.view.View;

/**
 * The screen that picks the recordings folder: its root view, for messages, and whether the soft keyboard is shown.
 * The first commit keeps no setting for a chosen folder and nothing opens this screen, so it holds only what its
 * listeners use.
 */
public class DirectorySelectorActivity extends BaseActivity {
    public View rootView;
    public boolean keyboardShown;
}
