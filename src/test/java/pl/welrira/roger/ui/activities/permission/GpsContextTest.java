/*
 * Checks that every GpsContext request code resolves to the location permissions, and that no
 * GpsContext code clashes with a PermissionMetaData code. The checker is built the same way as in
 * ContextPermissionCheckerTest. Permissions are granted on the application's shadow before each
 * round of checks.
 */
package pl.welrira.roger.ui.activities.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drive screen, the speedometer, a report and the dashcam ask for the location each under its own request code
 * (GpsContext); the result of such a request must be checked against the location permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsContextTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final ContextPermissionChecker checker = new ContextPermissionChecker(new BaseContextWrapper(application));

    @Test
    public void aLocationRequestOfAnyContextIsGrantedWithTheLocationPermissions() {
        // Granting camera and audio first shows that permissions of other requests never satisfy a
        // location request.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (GpsContext context : GpsContext.values()) {
            assertFalse(context.name(), checker.isGranted(context.getRequestCode()));
        }

        // These grants add to the camera and audio grants already made, and with both location
        // permissions every context passes.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        for (GpsContext context : GpsContext.values()) {
            assertTrue(context.name(), checker.isGranted(context.getRequestCode()));
        }
    }

    @Test
    public void requestCodesAreUnique() {
        // PermissionMetaData's own validate() runs first, so its check of its own table is
        // exercised. The loops then compare each GpsContext code with each PermissionMetaData
        // code.
        PermissionMetaData.Companion.validate();
        for (GpsContext context : GpsContext.values()) {
            for (PermissionMetaData data : PermissionMetaData.values()) {
                // The message names both entries, so a failure shows which pair shares a code.
                assertNotEquals(context.name() + " " + data.name(), data.getRequestCode(), context.getRequestCode());
            }
        }
    }
}
