/*
 * Packet with opcode 1179688 returning the current nickname together with an array of proposed
 * replacements, each under its own key.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;

public class CBQueryNicknameResponse extends DataPacket {

    public CBQueryNicknameResponse() {
        super(1179688);
    }

    public CBQueryNicknameResponse(String oldNickname, String[] newNicknames) {
        this();
        // The old nickname goes under "nickname" and the candidates go under "proposals", the two
        // keys the getters read.
        this.storage().put("nickname", oldNickname);
        this.storage().put("proposals", newNicknames);
    }

    public String getNickname() {
        return this.storage().getString("nickname");
    }

    public String[] getProposals() {
        return this.storage().getStringArray("proposals");
    }
}
