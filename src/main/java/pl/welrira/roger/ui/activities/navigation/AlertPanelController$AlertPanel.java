package pl.welrira.roger.ui.activities.navigation;

import android.view.View;

/**
 * Base type for a panel managed by AlertPanelController. Whether it is shown depends only on its
 * view's visibility.
 */
public abstract class AlertPanelController$AlertPanel {

        public final View panelView;
        public AlertPanelController controller;
        public Class panelKey;

        public AlertPanelController$AlertPanel(View panelView) {
            // Rejects a null view at once, because isShown and the controller both read it later.
            if (panelView == null) throw new NullPointerException();
            this.panelView = panelView;
        }

        /**
         * Called by AlertPanelController.addPanel. Until it runs, requestShow and requestHide
         * throw.
         */
        public void onPanelAdded(Class<? extends AlertPanelController$AlertPanel> panelKey, AlertPanelController controller) {
            this.controller = controller;
            this.panelKey = panelKey;
        }

        /**
         * Runs after the controller makes this panel's view visible. Does nothing by default.
         */
        public void onShow() {
        }

        /**
         * Runs after the view is set to GONE. animated is false when another panel is being shown.
         */
        public void onHide(boolean animated) {
        }

        /**
         * Goes through the controller so that any other panel is hidden first.
         */
        public void requestShow() {
            if (this.controller == null) throw new IllegalStateException("Panel must be added to panel controller to do that.");
            if (this.panelKey == null) throw new IllegalStateException("Panel key must be set to do that.");
            this.controller.showPanel(this.panelKey);
        }

        public void requestHide(boolean animated) {
            if (this.controller == null) throw new IllegalStateException("Panel must be added to panel controller to do that.");
            if (this.panelKey == null) throw new IllegalStateException("Panel key must be set to do that.");
            this.controller.hidePanel(this.panelKey, animated);
        }

        public boolean isShown() {
            return (this.panelView.getVisibility() == View.VISIBLE);
        }

        public View getPanelView() {
            return panelView;
        }

    }
