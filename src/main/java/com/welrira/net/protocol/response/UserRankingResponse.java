/*
 * Holds one ranking page together with the user's rank, points and nickname, each under its own
 * key.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserRankingPage;

public class UserRankingResponse extends DataPacket {
    public UserRankingResponse() {
        super(131105);
    }

    public UserRankingResponse(UserRankingPage userRankingPage, int rank, long points, String nickname) {
        this();
        DataChunk storage = this.storage();
        storage.put("ranking.page", userRankingPage);
        // Rank is stored as an int and points as a long, and getUserRank and getUserPoints read
        // them back with the matching getInt and getLong.
        storage.put("user.rank", rank);
        storage.put("user.points", points);
        storage.put("user.nickname", nickname);
    }

    public String getUserNickname() {
        return this.storage().getString("user.nickname");
    }

    public long getUserPoints() {
        return this.storage().getLong("user.points");
    }

    public int getUserRank() {
        return this.storage().getInt("user.rank");
    }

    public UserRankingPage getUserRankingPage() {
        // Wraps the chunk directly with no null check.
        return new UserRankingPage(this.storage().getChunk("ranking.page"));
    }
}
