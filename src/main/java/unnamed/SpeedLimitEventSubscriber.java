/*
 * On each location event, stores the fix in the controller, looks up the limit for the fix's road
 * from the controller's local store, and saves that limit as the controller's current one.
 * Speeding is judged on whole numbers, because speed and limit are both truncated to int before
 * the comparison.
 */
package unnamed;

import com.welrira.datamodel.maps.compact.SpeedLimit;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.sonar.SpeedLimitNotificationController;
import pl.welrira.roger.ui.views.sonar.layers.HudLayer;

/**
 * Gives each location fix and the limit of its road to the controller. While the speed is above the
 * limit the controller's update task (sounds, see RunnableTask kind 19) runs; back under the limit the
 * ping may sound again next time. Held weakly, unregistered once the controller is gone.
 */
public final class SpeedLimitEventSubscriber {
    public final WeakReference<SpeedLimitNotificationController> controllerRef;
    public final EventBus eventBus;

    public SpeedLimitEventSubscriber(SpeedLimitNotificationController controller, EventBus eventBus) {
        this.controllerRef = new WeakReference<>(controller);
        this.eventBus = eventBus;
    }

    @Subscribe
    public void onEvent(NewLocalizationEvent event) {
        SpeedLimitNotificationController controller = controllerRef.get();
        if (controller == null) {
            eventBus.unregister(this);
            return;
        }
        SnappedLocalization localization = event.getLocalization();
        controller.snappedLocalization.setSnappedLocalization(localization);
        SpeedLimit speedLimit = HudLayer.getSpeedLimit(localization, controller.localStore.getSpeedLimits(), localization.getRoad());
        controller.speedLimit = speedLimit;
        // Example: a speed of 50.9 and a limit of 50.0 both become 50, so this is not over the
        // limit, while 51.0 would be. A null limit counts as not speeding.
        if (speedLimit != null && (int) localization.getSpeed() > (int) speedLimit.getLimit()) {
            long now = System.currentTimeMillis();
            // stopped is true when over-limit fixes have paused for more than 3000 ms, for example
            // a fix at t and the next at t+3001. lastNotificationTime is updated on every
            // over-limit fix, so steady speeding with fixes a second apart never posts the task
            // again.
            boolean stopped = now > controller.lastNotificationTime + 3000;
            controller.lastNotificationTime = now;
            if (stopped) {
                // Removing the task first keeps at most one pending copy of updateTask in the
                // handler queue.
                controller.handler.removeCallbacks(controller.updateTask);
                controller.handler.post(controller.updateTask);
            }
        } else {
            // Any fix with no limit, or at or under the limit, clears notificationShown.
            controller.notificationShown = false;
        }
    }
}
