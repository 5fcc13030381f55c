/*
 * Second form of the insurance statistics response. It holds HTML info, a regulations URL, a
 * recent-trips page, current and previous period pages and an optional reward page. The
 * five-argument constructor passes null for the reward page to the six-argument one, which
 * requires the trips page and the current period page. The getters for those two required pages
 * wrap the chunk directly, while the previous period and reward pages go through unwrap.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UBIGetRewardPage;
import com.welrira.net.protocol.objects.UBIPeriodStatsPage;
import com.welrira.net.protocol.objects.UBIRecentTripsStatsPage;

public class UsageBasedInsuranceStatsV2Response extends DataPacket {
    public UsageBasedInsuranceStatsV2Response() {
        super(131157);
    }

    public UsageBasedInsuranceStatsV2Response(String htmlInfo, String regulationsUrl, UBIRecentTripsStatsPage tripsPage, UBIPeriodStatsPage currentPeriodPage, UBIPeriodStatsPage previousPeriodPage) {
        this(htmlInfo, regulationsUrl, tripsPage, currentPeriodPage, previousPeriodPage, null);
    }

    public UsageBasedInsuranceStatsV2Response(String htmlInfo, String regulationsUrl, UBIRecentTripsStatsPage tripsPage, UBIPeriodStatsPage currentPeriodPage, UBIPeriodStatsPage previousPeriodPage, UBIGetRewardPage getRewardPage) {
        this();
        // Only the trips page and the current period page are checked, so the other four arguments
        // may be null.
        if (tripsPage == null || currentPeriodPage == null) {
            throw new NullPointerException("tripsPage and currentPeriodPage cannot be null");
        }
        DataChunk storage = this.storage();
        storage.put("html.info", htmlInfo);
        storage.put("regulations.url", regulationsUrl);
        storage.put("trips.page", tripsPage);
        storage.put("current.period.page", currentPeriodPage);
        storage.put("previous.period.page", previousPeriodPage);
        storage.put("get.reward.page", getRewardPage);
    }

    public UBIPeriodStatsPage getCurrentPeriodPage() {
        // Wraps the chunk with no null check, because the filling constructor throws rather than
        // store this page as null.
        return new UBIPeriodStatsPage(this.storage().getChunk("current.period.page"));
    }

    public String getHtmlInfo() {
        return this.storage().getString("html.info");
    }

    public UBIPeriodStatsPage getPreviousPeriodPage() {
        // Goes through unwrap because this page may have been passed in as null.
        return UBIPeriodStatsPage.unwrap(this.storage().getChunk("previous.period.page"));
    }

    public String getRegulationsUrl() {
        return this.storage().getString("regulations.url");
    }

    public UBIGetRewardPage getRewardPage() {
        return UBIGetRewardPage.unwrap(this.storage().getChunk("get.reward.page"));
    }

    public UBIRecentTripsStatsPage getTripsPage() {
        return new UBIRecentTripsStatsPage(this.storage().getChunk("trips.page"));
    }
}
