package pl.welrira.roger.ui.compounds;

/**
 * Receives whether the soft keyboard is judged open.
 */
public interface LinearLayoutKeyboardDetecting$KeyboardListener {
    void onSoftKeyboardShown(boolean isShowing);
}
