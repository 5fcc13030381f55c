/*
 * Holds insurance statistics: an HTML info text, a regulations URL, an array of stats pages and a
 * rewards table. The filling constructor requires pages and rewards, while the two strings may be
 * null. The getters read each key back and rebuild the pages one by one.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.RewardsTable;
import com.welrira.net.protocol.objects.UBIStatsPage;

public class UsageBasedInsuranceStatsResponse extends DataPacket {
    public UsageBasedInsuranceStatsResponse() {
        super(131154);
    }

    public UsageBasedInsuranceStatsResponse(String htmlInfo, String regulationsUrl, UBIStatsPage[] pages, RewardsTable rewards) {
        this();
        // A null pages array or a null rewards table throws before any key is written.
        if (pages == null || rewards == null) {
            throw new NullPointerException("neither pages nor rewards can be null");
        }
        DataChunk storage = this.storage();
        storage.put("html.info", htmlInfo);
        storage.put("regulations.url", regulationsUrl);
        storage.put("pages", pages);
        storage.put("rewards", rewards);
    }

    public String getHtmlInfo() {
        return this.storage().getString("html.info");
    }

    public UBIStatsPage[] getPages() {
        DataChunk[] data = this.storage().getChunkArray("pages");
        // Builds one UBIStatsPage per stored chunk and keeps their order, so a stored array of
        // three chunks gives three pages.
        UBIStatsPage[] results = new UBIStatsPage[data.length];

        for (int i = 0; i < data.length; i++) {
            results[i] = new UBIStatsPage(data[i]);
        }
        return results;
    }

    public String getRegulationsUrl() {
        return this.storage().getString("regulations.url");
    }

    public RewardsTable getRewards() {
        return RewardsTable.unwrap(this.storage().getChunk("rewards"));
    }
}
