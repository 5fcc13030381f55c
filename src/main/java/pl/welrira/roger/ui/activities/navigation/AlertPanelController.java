/*
 * Keeps panels in a map keyed by their class and a shared outside view that is shown with any
 * panel and hidden with all of them. showPanel makes the chosen panel's view visible and sets
 * every other registered panel's view to GONE, and hideAllPanels hides every panel that is
 * showing. A panel's shown state is read from its view's visibility rather than stored separately.
 * addPanel hands each panel its controller and key, which is what lets requestShow and requestHide
 * on a panel route back into this controller.
 */
package pl.welrira.roger.ui.activities.navigation;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

import pl.welrira.rysiek.R;

import unnamed.OutsidePanelClickListener;

public class AlertPanelController {

    /**
     * Keyed by panel class, so adding a second panel under the same key replaces the first in the
     * map, though the replaced panel still holds its controller and key.
     */
    public final HashMap<Class<? extends AlertPanelController.AlertPanel>, AlertPanelController.AlertPanel> panels = new HashMap<Class<? extends AlertPanelController.AlertPanel>, AlertPanelController.AlertPanel>();
    public final View outsidePanelView;

    public AlertPanelController(Activity activity) {
        // The activity layout must already contain this view, or the following setOnClickListener
        // call fails with a NullPointerException.
        outsidePanelView = activity.findViewById(R.id.activity_main_panel_outside);
        outsidePanelView.setOnClickListener(new OutsidePanelClickListener(this));
    }

    public <T extends AlertPanelController.AlertPanel> T getPanel(Class<T> panelKey) {
        // Returns null for an unknown key; the cast relies on addPanel's signature pairing each
        // key with an instance of that type.
        return (T)panels.get(panelKey);
    }

    public <T extends AlertPanelController.AlertPanel> void addPanel(Class<T> panelKey, T panel) {
        panels.put(panelKey, panel);
        // Called after the map entry is stored, so a panel that reacts here can already be found
        // through the controller.
        panel.onPanelAdded(panelKey, this);
    }

    public <T extends AlertPanelController.AlertPanel> void showPanel(Class<T> panelKey) {
        final AlertPanelController.AlertPanel selectedPanel = panels.get(panelKey);
        // An unregistered key changes nothing, not even the outside view.
        if (selectedPanel == null) return;

        outsidePanelView.setVisibility(View.VISIBLE);
        for (AlertPanelController.AlertPanel panel : panels.values()) {
            if (panel == selectedPanel) {
                panel.getPanelView().setVisibility(View.VISIBLE);
                panel.onShow();
            } else {
                panel.getPanelView().setVisibility(View.GONE);
                // Every other panel gets onHide(false), even if it was already hidden, so onHide
                // can run repeatedly on a hidden panel.
                panel.onHide(false);
            }
        }
    }

    public <T extends AlertPanelController.AlertPanel> void hidePanel(Class<T> panelKey, boolean animated) {
        final AlertPanelController.AlertPanel selectedPanel = panels.get(panelKey);
        if (selectedPanel == null) return;

        // Hiding a panel that is not shown does nothing; hiding a shown one hides every panel and
        // the outside view.
        if (selectedPanel.isShown()) hideAllPanels(animated);
    }

    public void hideAllPanels(boolean animated) {
        this.outsidePanelView.setVisibility(View.GONE);
        for (AlertPanelController.AlertPanel panel : panels.values()) {
            // Unlike showPanel, only panels that are currently showing receive onHide here.
            if (panel.isShown()) {
                panel.getPanelView().setVisibility(View.GONE);
                panel.onHide(animated);
            }
        }
    }

    public boolean isAnyPanelVisible() {
        for (AlertPanelController.AlertPanel panel : panels.values()) {
            if (panel.isShown()) return true;
        }
        return false;
    }

    public abstract static class AlertPanel {

            public final View panelView;
            public AlertPanelController controller;
            public Class panelKey;

            public AlertPanel(View panelView) {
                // Rejects a null view up front, because isShown and the controller's show and hide
                // paths dereference it.
                if (panelView == null) throw new NullPointerException();
                this.panelView = panelView;
            }

            public void onPanelAdded(Class<? extends AlertPanelController.AlertPanel> panelKey, AlertPanelController controller) {
                this.controller = controller;
                this.panelKey = panelKey;
            }

            public void onShow() {
            }

            public void onHide(boolean animated) {
            }

            public void requestShow() {
                // Calling this before the panel has gone through addPanel throws, since there is
                // no controller to route the request to.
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
                // Only VISIBLE counts as shown, so a view set to INVISIBLE is treated as hidden.
                return (this.panelView.getVisibility() == View.VISIBLE);
            }

            public View getPanelView() {
                return panelView;
            }

        }
}
