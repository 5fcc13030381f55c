/*
 * Packet with opcode 131104 holding a user's points, level, stat sections, post data, an optional
 * time and graphs. The constructor writes each value under its own key. The getters read those
 * keys back, unwrapping nested objects and turning the stored time back into a Date.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FacebookPostData;
import com.welrira.net.protocol.objects.StatsEntrySection;
import com.welrira.net.protocol.objects.StatsGraphs;

import java.util.Date;

public class UserStatsResponse extends DataPacket {

    public UserStatsResponse() {
        super(131104);
    }

    public UserStatsResponse(long totalPoints, String userLevel, StatsEntrySection[] sections, FacebookPostData facebookPostData, Date timestamp, StatsGraphs graphs) {
        this();
        DataChunk body = this.storage();
        body.put("total.points", totalPoints);
        body.put("user.level", userLevel);
        body.put("sections", sections);
        body.put("facebook.post", facebookPostData);
        // The time is stored as epoch milliseconds from getTime(). The key is left out entirely
        // when no Date is given, so getTimestamp can report that it is absent.
        if (timestamp != null) {
            body.put("timestamp", timestamp.getTime());
        }
        body.put("graphs", graphs);
    }

    public FacebookPostData getFacebookPost() {
        return FacebookPostData.unwrap(this.storage().getChunk("facebook.post"));
    }

    public StatsGraphs getGraphs() {
        return StatsGraphs.unwrap(this.storage().getChunk("graphs"));
    }

    public StatsEntrySection[] getSections() {
        // Each stored section chunk is wrapped in a new StatsEntrySection, keeping the stored
        // order.
        DataChunk[] array = this.storage().getChunkArray("sections");
        StatsEntrySection[] ret = new StatsEntrySection[array.length];

        for (int i = 0, ii = array.length; i < ii; ++i) {
            ret[i] = new StatsEntrySection(array[i]);
        }
        return ret;
    }

    public Date getTimestamp() {
        // Reads the boxed value so a missing key comes back as null. A stored 1500 becomes new
        // Date(1500), the same instant the constructor was given.
        Long timestamp = this.storage().getLong("timestamp");
        return timestamp != null ? new Date(timestamp) : null;
    }

    public long getTotalPoints() {
        return this.storage().getLong("total.points");
    }

    public String getUserLevel() {
        return this.storage().getString("user.level");
    }
}
