/*
 * Checks that wrapFlags keeps the given flags and adds FLAG_IMMUTABLE by default, or FLAG_MUTABLE
 * when its second argument is true.
 */
package pl.welrira.roger.utils;

import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From Android 12 on, a pending intent (notifications, alarms, activity recognition) must say whether it's mutable.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingIntentFlagsUtilTest {

    @Test
    public void immutableUnlessTheSystemMustFillTheIntentIn() {
        // The comparison is for exact equality, so wrapFlags may add no bit beyond the one
        // mutability flag.
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
                PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_UPDATE_CURRENT));
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE,
                PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_UPDATE_CURRENT, true));
    }
}
