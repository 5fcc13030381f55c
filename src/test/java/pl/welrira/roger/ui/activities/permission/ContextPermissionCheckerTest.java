/*
 * Checks that ContextPermissionChecker resolves a request code to the permissions of its
 * PermissionMetaData entry and reports it granted only when every one of them is held. Each test
 * grants permissions step by step on the Robolectric application through its shadow, and then asks
 * the checker about request codes or about a list of permissions.
 */
package pl.welrira.roger.ui.activities.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Permission prompts and the camera, audio and GPS checks look up a request's permissions by its request code.
 */
@RunWith(RobolectricTestRunner.class)
public class ContextPermissionCheckerTest {

    /**
     * Robolectric gives each test its own application, so permissions granted in one test do not
     * carry into the next.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private final ContextPermissionChecker checker = new ContextPermissionChecker(new BaseContextWrapper(application));

    @Test
    public void aRequestCodeChecksItsOwnPermissionsBeforeAnyOfItsBlock() {
        // Only the camera is granted, so the camera code must pass while the GPS and audio codes
        // fail.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(checker.isGranted(PermissionMetaData.CAMERA.getRequestCode()));
        assertFalse(checker.isGranted(PermissionMetaData.GPS.getRequestCode()));
        assertFalse(checker.isGranted(PermissionMetaData.RECORD_AUDIO.getRequestCode()));
    }

    @Test
    public void allPermissionsOfARequestMustBeGrantedAndUnknownCodesAreNot() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The overload taking the permission list is asked directly: fine location alone is not
        // enough, because every permission of the GPS request must be held.
        assertFalse(checker.isGranted(PermissionMetaData.GPS.getPermissions()));

        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Grants add up, so fine and coarse location are now both held and the GPS request code
        // passes.
        assertTrue(checker.isGranted(PermissionMetaData.GPS.getRequestCode()));
        // A code that matches no request is reported as not granted.
        assertFalse(checker.isGranted(12345));
    }
}
