package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import pl.welrira.roger.services.CommunicationService;

/** Runs the communication service's start commands as Android would, for tests that reach the server replacement. */
final class ServiceRunner {
    ServiceController<CommunicationService> service;

    /** Runs the commands and the main looper until the condition holds (about 20 s at most; the looper's clock stands still). */
    void until(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean(); waited += 20) {
            assertTrue("timed out", waited < 20000);
            Intent command;
            while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(CommunicationService.class).create();
                }
                service.withIntent(command).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    void stop() {
        if (service != null) {
            service.destroy();
        }
    }
}
