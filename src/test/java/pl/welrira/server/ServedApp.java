package pl.welrira.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.welrira.net.protocol.objects.UserCreationMode;

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.services.CommunicationService;

/**
 * A test's app with an account on the server replacement: the communication service runs the commands that the
 * app starts it with, as Android would, until a condition holds.
 */
public final class ServedApp {
    ServiceController<CommunicationService> service;
    public final ServerState.User user;

    public ServedApp(UserCreationMode mode, String nickname) throws Exception {
        TestServer.start();
        nickname += System.nanoTime() % 1000000;
        user = TestServer.server.state.createUser(mode, nickname, mode.emailRequired ? nickname + "@example.org" : null,
                mode.passwordRequired ? "secret12" : null, null, null);
        UserCredentialsStore credentials = KoinJavaComponent.get(UserCredentialsStore.class);
        credentials.create(user.id, null, user.certificate, user.nickname);
        credentials.setAccountType(user.accountType);
    }

    public void serveUntil(BooleanSupplier condition) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = SystemClock.uptimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            Intent command;
            while ((command = shadowOf(app).getNextStartedService()) != null) {
                if (!CommunicationService.class.getName().equals(command.getComponent().getClassName())) {
                    continue;
                }
                if (service == null) {
                    service = Robolectric.buildService(CommunicationService.class).create();
                }
                service.withIntent(command).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public void stop() {
        if (service != null) {
            service.destroy();
        }
    }
}
