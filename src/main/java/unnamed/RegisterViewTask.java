/*
 * Wires a tutorial view to its controller in one posted step. The controller's field is set and
 * both listeners are attached before updateHintDisplay runs, so that call already sees this view
 * as the controller's. Registering another view later overwrites the field, but the earlier view
 * keeps its listeners.
 */
package unnamed;

import pl.welrira.roger.tutorial.TutorialController;
import pl.welrira.roger.tutorial.TutorialView;

/**
 * Posted to a tutorial view when a screen registers it: once the view is laid out, it becomes the controller's
 * view, reports hint clicks and its visibility, and shows the current hint.
 */
public final class RegisterViewTask implements Runnable {
    public final TutorialController controller;
    public final TutorialView view;
    public final TutorialController.OnTutorialVisibilityChanged visibilityListener;
    public final int kind;

    public RegisterViewTask(TutorialController controller, TutorialView view, TutorialController.OnTutorialVisibilityChanged visibilityListener, int kind) {
        this.controller = controller;
        this.view = view;
        this.visibilityListener = visibilityListener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        controller.tutorialView = view;
        view.setOnTutorialHintClickedListener(controller);
        view.setOnTutorialVisibilityChangedListener(visibilityListener);
        controller.updateHintDisplay();
    }
}
