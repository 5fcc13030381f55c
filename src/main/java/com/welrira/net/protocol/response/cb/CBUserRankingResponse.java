/*
 * Packet with opcode 1179681 returning one page of a user ranking along with a single user's rank,
 * points and nickname. The constructor stores each value under the "ranking.page" key or a "user."
 * key, and the getters read the same keys, rebuilding the page from its chunk.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.UserRankingPage;

public class CBUserRankingResponse extends DataPacket {
    public CBUserRankingResponse() {
        super(1179681);
    }

    public CBUserRankingResponse(UserRankingPage page, int rank, long points, String nickname) {
        this();
        this.storage().put("ranking.page", page);
        this.storage().put("user.rank", rank);
        this.storage().put("user.points", points);
        this.storage().put("user.nickname", nickname);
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
        // Wraps the stored chunk in a new UserRankingPage on each call.
        return new UserRankingPage(this.storage().getChunk("ranking.page"));
    }

}
