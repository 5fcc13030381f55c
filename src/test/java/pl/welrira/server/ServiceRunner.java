/*
 * Stands in for Android's delivery of startService intents. until drains the shadow application's
 * queue of started-service intents and runs those for CommunicationService through one
 * ServiceController. It then idles the main looper and sleeps briefly, repeating until the
 * condition holds. The controller is supplied by the test or created on the first matching
 * command, and stop destroys it.
 */
package pl.welrira.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import pl.welrira.roger.services.CommunicationService;

/** Runs the communication service's start commands as Android would, for tests that reach the server replacement. */
public final class ServiceRunner {
    ServiceController<CommunicationService> service;

    public ServiceRunner() {
    }

    /** Hands the commands to a service that the test made itself. */
    public ServiceRunner(ServiceController<CommunicationService> service) {
        this.service = service;
    }

    /** Runs the commands and the main looper until the condition holds (1000 turns at most; the looper's clock stands still). */
    public void until(BooleanSupplier condition) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The condition is checked before each turn, so if it already holds, nothing runs.
        for (int turns = 0; !condition.getAsBoolean(); turns++) {
            // Fails after 1000 turns; with the 20 ms sleep that takes at least 20 s.
            assertTrue("timed out", turns < 1000);
            Intent command;
            while ((command = shadowOf(app).getNextStartedService()) != null) {
                // Intents without an explicit component, or for other services, are taken off the
                // queue and dropped.
                if (command.getComponent() == null || !CommunicationService.class.getName().equals(command.getComponent().getClassName())) {
                    continue;
                }
                if (service == null) {
                    // Created once and then reused, so later commands reach the same service
                    // instance.
                    service = Robolectric.buildService(CommunicationService.class).create();
                }
                // Every command is delivered with the same flags and start id.
                service.withIntent(command).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Idling runs only main-looper tasks. The sleep gives the service's and the server's
            // own threads real time.
            Thread.sleep(20);
        }
    }

    public void stop() {
        // Null when no command ever arrived and no service was supplied.
        if (service != null) {
            service.destroy();
        }
    }
}
