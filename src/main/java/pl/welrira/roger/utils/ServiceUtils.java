/*
 * Static checks of system state: whether one of the app's services is running, whether Google Play
 * services can be used, and showing or hiding the soft keyboard.
 */
package pl.welrira.roger.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

/**
 * Checks on the app's services and the system services it relies on.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * True if a service of the given class is running. Since API 26 the system lists only the app's own services,
     * which is all that is asked here.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service, so none is cut off before the class
        // names are compared.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                // Only the fully qualified class name is compared, so a service is matched no
                // matter which process it runs in.
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if Google Play services are installed and usable, as activity recognition needs them.
     */
    public static boolean checkPlayServices(Context context) {
        // Every result other than SUCCESS, including the ones where an update is required, counts
        // as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Shows the soft keyboard for the focused view if show is true, else hides it.
     */
    public static void toggleKeyboard(Activity activity, boolean show) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view is used so hiding still has a window token.
            view = activity.getWindow().getDecorView();
        }
        if (show) {
            // SHOW_IMPLICIT is a request that the system may refuse, not a forced show.
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
