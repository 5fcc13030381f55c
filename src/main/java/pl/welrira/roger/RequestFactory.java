/*
 * Wraps the constructors of the CB request classes in static methods typed as DataPacket, so
 * callers build requests without depending on the concrete classes. Each method only forwards its
 * arguments in order and adds no checks or defaults.
 */
package pl.welrira.roger;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.request.cb.CBAuthorizeRequest;
import com.welrira.net.protocol.request.cb.CBMapTilesRequest;
import com.welrira.net.protocol.request.cb.CBNotificationTrackerRequest;
import com.welrira.net.protocol.request.cb.CBReportRequest;

/**
 * Builds the requests that the app sends to the server.
 */
public final class RequestFactory {

	/**
	 * Builds the authorization packet from the identifier, certificate and client config, passed
	 * through unchanged.
	 */
	public static DataPacket getAuthorizeRequest(String identifier, String certificate, ClientConfig config) {
		return new CBAuthorizeRequest(identifier, certificate, config);
	}

	/**
	 * A report of a warning of the given type where the user is; support confirms (true) or denies (false) an
	 * existing warning, null reports a new one. nickname names the reporter, mockLocations tells that the
	 * position came from a mock location provider.
	 */
	public static DataPacket getReportRequest(LocationHistory history, int reportType, Boolean support, String nickname,
											  Boolean mockLocations) {
		// Leaves the opposite-lane flag to whatever the five-argument CBReportRequest constructor
		// sets.
		return new CBReportRequest(history, reportType, support, nickname, mockLocations);
	}

	/** As above, for a warning on the opposite lane when oppositeLane is true. */
	public static DataPacket getReportRequest(LocationHistory history, int reportType, Boolean support, String nickname,
											  Boolean mockLocations, Boolean oppositeLane) {
		// oppositeLane is a boxed Boolean, so a null is passed through as null rather than as
		// false.
		return new CBReportRequest(history, reportType, support, nickname, mockLocations, oppositeLane);
	}

	/** The map tiles of the given codes at the level; simple asks for them without traffic. */
	public static DataPacket getMapTilesRequest(int[] tileCodes, byte level, boolean simple) {
		return new CBMapTilesRequest(tileCodes, level, simple);
	}

	public static DataPacket getNotificationTrackerRequest(long id, boolean shown, boolean used, boolean cancelled,
														   String message) {
		// Reports on one notification by its id; the three flags and the message are forwarded as
		// given.
		return new CBNotificationTrackerRequest(id, shown, used, cancelled, message);
	}
}
