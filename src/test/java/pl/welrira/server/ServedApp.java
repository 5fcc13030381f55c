/*
 * Sets up one signed-in app against TestServer. The constructor starts the server if needed,
 * creates a user directly in its state, and stores that user's id, certificate, nickname and
 * account type in the app's credential store. serveUntil and stop pass on to a ServiceRunner that
 * starts with no service and builds one on the first command.
 */
package pl.welrira.server;

import com.welrira.net.protocol.objects.UserCreationMode;

import org.koin.java.KoinJavaComponent;

import java.util.function.BooleanSupplier;

import pl.welrira.roger.model.stores.UserCredentialsStore;

/**
 * A test's app with an account on the server replacement: the communication service runs the commands that the
 * app starts it with, as Android would, until a condition holds.
 */
public final class ServedApp {
    final ServiceRunner runner = new ServiceRunner();
    public final ServerState.User user;

    public ServedApp(UserCreationMode mode, String nickname) throws Exception {
        TestServer.start();
        // Appends System.nanoTime() % 1000000, so nicknames from repeated constructions on the one
        // shared server are unlikely to clash.
        nickname += System.nanoTime() % 1000000;
        // Email and password are given only when the mode requires them and are null otherwise.
        user = TestServer.server.state.createUser(mode, nickname, mode.emailRequired ? nickname + "@example.org" : null,
                mode.passwordRequired ? "secret12" : null, null, null);
        UserCredentialsStore credentials = KoinJavaComponent.get(UserCredentialsStore.class);
        credentials.create(user.id, null, user.certificate, user.nickname);
        credentials.setAccountType(user.accountType);
    }

    public void serveUntil(BooleanSupplier condition) throws InterruptedException {
        runner.until(condition);
    }

    public void stop() {
        runner.stop();
    }
}
