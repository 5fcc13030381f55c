package pl.welrira.roger.ui.views;

/**
 * Callbacks for the floating icon's content and size changes.
 */
public interface FloatingIconView$OnFloatingIconViewStateChangeListener {
    void onContentShow(int height);

    void onContentHide();

    /**
     * Width and height of the icon view in pixels, sent on layout changes.
     */
    void onMeasured(int iconWidth, int iconHeight);
}
