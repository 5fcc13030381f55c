/*
 * Carries usage-based insurance statistics to the client as a packet whose fields live in the
 * inherited storage chunk under fixed string keys. The full constructor writes all five pages, and
 * each getter reads its key back and rebuilds the typed object, so constructor keys and getter
 * keys must stay identical.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ColorMapping;
import com.welrira.net.protocol.objects.PzuDriveCardPage;
import com.welrira.net.protocol.objects.PzuDriveHelpPage;
import com.welrira.net.protocol.objects.PzuUBIStatsPage;
import com.welrira.net.protocol.objects.UBIRecentTripsStatsPage;

public class PzuUsageBasedInsuranceStatsResponse extends DataPacket {
	public PzuUsageBasedInsuranceStatsResponse() {
		super(131159);
	}
	
	public PzuUsageBasedInsuranceStatsResponse(UBIRecentTripsStatsPage tripsPage, PzuUBIStatsPage statsPage, ColorMapping[] colorMappings) {
		this(tripsPage, statsPage, colorMappings, null, null);
	}
	
	public PzuUsageBasedInsuranceStatsResponse(UBIRecentTripsStatsPage tripsPage, PzuUBIStatsPage statsPage, ColorMapping[] colorMappings, PzuDriveCardPage cardPage, PzuDriveHelpPage helpPage) {
		this();
		// Only the trips and stats pages are required; colour mappings, card page and help page
		// may be null and are stored as given.
		if (tripsPage == null || statsPage == null) {
			throw new NullPointerException("tripsPage and statsPage cannot be null");
		}
		DataChunk data = storage();
		data.put("trips.page", tripsPage);
		data.put("stats.page", statsPage);
		data.put("color.mappings", colorMappings);
		data.put("card.page", cardPage);
		data.put("help.page", helpPage);
	}
	
	public PzuDriveCardPage getCardPage() {
		return PzuDriveCardPage.unwrap(storage().getChunk("card.page"));
	}
	
	public ColorMapping[] getColorMappings() {
		return ColorMapping.fromArray(storage().getChunkArray("color.mappings"));
	}
	
	public PzuDriveHelpPage getHelpPage() {
		return PzuDriveHelpPage.unwrap(storage().getChunk("help.page"));
	}
	
	public PzuUBIStatsPage getStatsPage() {
		return PzuUBIStatsPage.unwrap(storage().getChunk("stats.page"));
	}

	public UBIRecentTripsStatsPage getTripsPage() {
		// Unlike the other getters, this one passes the chunk straight to the page constructor,
		// without the unwrap step.
		return new UBIRecentTripsStatsPage(storage().getChunk("trips.page"));
	}
}
