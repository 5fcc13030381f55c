/*
 * Static wrappers that fetch a typed system service and call AppOpsManager's proxy-op and
 * permission-to-op methods. @DoNotInline keeps each call in its own method, so these newer-API
 * calls are not inlined into callers.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.annotation.DoNotInline;

public abstract class AppOpsHelper {
    @DoNotInline
    public static <T> T getSystemService(Context context, Class<T> systemServiceClass) {
        return context.getSystemService(systemServiceClass);
    }

    @DoNotInline
    public static int noteProxyOp(AppOpsManager appOpsManager, String op, String proxiedPackageName) {
        return appOpsManager.noteProxyOp(op, proxiedPackageName);
    }

    @DoNotInline
    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String proxiedPackageName) {
        return appOpsManager.noteProxyOpNoThrow(op, proxiedPackageName);
    }

    @DoNotInline
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }
}
