/*
 * Static one-line forwarders to newer Android platform calls. Each passes its arguments straight
 * through, sometimes in a different order, and performs no API-level check of its own.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ssl.SSLSockets;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

import pl.welrira.roger.services.AbstractForegroundService;

// Thin wrappers around newer platform APIs.
public abstract class ApiCompat {
    /**
     * Takes the flags first but passes them to Context.bindService in the platform order of
     * intent, flags, executor and connection, so the connection callbacks arrive on the given
     * executor.
     */
    public static boolean bindServiceWithFlags(int flags, Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * SSLSockets accepts only sockets created by the platform TLS provider and throws
     * IllegalArgumentException for any other socket.
     */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void promoteToForeground(AbstractForegroundService service, Notification notification, int foregroundServiceType) {
        // Always uses notification id 665, so every service promoted here shares and replaces the
        // same notification.
        service.startForeground(665, notification, foregroundServiceType);
    }
}
