/*
 * Packet with opcode 1179679 carrying one nickname, written by the String constructor and read
 * back by getNickname under the key "nickname".
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;

public class CBNicknameChangeResponse extends DataPacket {

    public CBNicknameChangeResponse() {
        super(1179679);
    }

    public CBNicknameChangeResponse(String nickname) {
        this();
        this.storage().put("nickname", nickname);
    }

    public String getNickname() {
        return this.storage().getString("nickname");
    }
}
