/*
 * Hands each handler a response or a connection failure directly, then reads the sticky event it
 * leaves on the communication bus. There is no Robolectric runner here, so the handlers and the
 * bus are used as plain objects.
 */
package pl.welrira.roger.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welrira.net.protocol.objects.UserProfileData;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserProfileResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.LoadUserProfileResponseEvent;
import pl.welrira.roger.eventbus.SaveUserProfileResponseEvent;
import pl.welrira.roger.eventbus.ServerResponseEvent.ResponseStatus;

/**
 * The profile screen learns each outcome of loading and saving the profile from the last sticky event on the
 * communication bus: the profile, the server's error, or the lost or unavailable connection.
 */
public class ProfileResponseHandlersTest {

    /**
     * The bus comes from EventBusFactory, and the handlers' events are read from it.
     */
    private final EventBus bus = EventBusFactory.get(EventBusFactory.COMMUNICATION_BUS);

    @After
    public void clear() {
        // Sticky events outlive a test on this shared bus. Removing them keeps the next test from
        // reading this one's outcome.
        bus.removeAllStickyEvents();
    }

    @Test
    public void loadingGivesTheProfileOrTheServersError() {
        LoadUserProfileResponseHandler handler = new LoadUserProfileResponseHandler();
        handler.onResponseReceived(new CBUserProfileResponse(new UserProfileData("rysiek", "r@example.org", null, null, null, true, false)));
        LoadUserProfileResponseEvent event = bus.getStickyEvent(LoadUserProfileResponseEvent.class);
        assertEquals(ResponseStatus.OK, event.getStatus());
        assertEquals("rysiek", event.getResponse().getProfile().getNickname());

        // The error replaces the earlier OK event of the same class. The same lookup now sees
        // ERROR_RESPONSE, and the event carries no profile.
        handler.onResponseReceived(new ErrorResponse(10, "Session expired"));
        event = bus.getStickyEvent(LoadUserProfileResponseEvent.class);
        assertEquals(ResponseStatus.ERROR_RESPONSE, event.getStatus());
        assertEquals(10, event.getErrorResponse().getErrorCode());
        assertNull(event.getResponse());
    }

    @Test
    public void savingReportsALostOrUnavailableConnection() {
        SaveUserProfileResponseHandler handler = new SaveUserProfileResponseHandler();
        handler.onConnectionLost();
        assertEquals(ResponseStatus.CONNECTION_LOST, bus.getStickyEvent(SaveUserProfileResponseEvent.class).getStatus());

        // Each failure callback posts a new sticky event, and only the latest one is what
        // getStickyEvent returns.
        handler.onServerNotAvailable();
        assertEquals(ResponseStatus.SERVER_NOT_AVAILABLE, bus.getStickyEvent(SaveUserProfileResponseEvent.class).getStatus());
    }
}
