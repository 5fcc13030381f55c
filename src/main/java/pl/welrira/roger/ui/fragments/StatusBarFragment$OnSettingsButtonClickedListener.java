package pl.welrira.roger.ui.fragments;

/**
 * Implemented by activities hosting StatusBarFragment to receive settings button clicks.
 */
public interface StatusBarFragment$OnSettingsButtonClickedListener {
        void onSettingsButtonClicked();
}
