/*
 * Registers the test itself on event bus 3, records the flag of every NightModeChangedEvent, and
 * compares the controller's calls with what was posted. Clearing the static instance in setUp
 * gives each test a new controller, which starts out of night mode. tearDown unregisters the test,
 * so the subscriber does not outlive the test.
 */
package pl.welrira.roger.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.NightModeChangedEvent;

/**
 * The screens restyle themselves on the night mode change that the controller posts.
 */
@RunWith(RobolectricTestRunner.class)
public class NightModeControllerTest {
    public final List<Boolean> received = new ArrayList<>();

    /**
     * With the bus's default thread mode this runs on the posting thread, so received is complete
     * as soon as setNightMode returns.
     */
    @Subscribe
    public void onEvent(NightModeChangedEvent event) {
        received.add(event.isNightMode());
    }

    @Before
    public void setUp() {
        NightModeController.instance = null;
        EventBusFactory.get(3).register(this);
    }

    @After
    public void tearDown() {
        EventBusFactory.get(3).unregister(this);
    }

    @Test
    public void switchingPostsEachChangeOnce() {
        NightModeController controller = NightModeController.getInstance();
        assertFalse(controller.isNightMode());

        // The repeated true changes nothing, so only true and then false are posted.
        controller.setNightMode(true);
        controller.setNightMode(true);
        controller.setNightMode(false);

        assertEquals(List.of(true, false), received);
    }

    @Test
    public void noSwitchWhileChangingIsDisabled() {
        NightModeController controller = NightModeController.getInstance();
        controller.setChangingDisabled(true);
        // While changing is disabled the call neither switches the mode nor posts anything; only
        // the later call counts.
        controller.setNightMode(true);
        assertFalse(controller.isNightMode());

        controller.setChangingDisabled(false);
        controller.setNightMode(true);
        assertTrue(controller.isNightMode());
        assertEquals(List.of(true), received);
    }
}
