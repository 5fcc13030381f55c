/*
 * Carries a nickname, a String array of proposed nicknames and a Boolean saying whether an account
 * exists, each under its own key.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class UnauthorizedQueryNicknameResponse extends DataPacket {
    public UnauthorizedQueryNicknameResponse() {
        super(131138);
    }

    public UnauthorizedQueryNicknameResponse(String nickname, String[] proposals, Boolean existAccount) {
        this();
        this.storage().put("nickname", nickname);
        this.storage().put("proposals", proposals);
        this.storage().put("exist.account", existAccount);
    }

    /**
     * Returns the boxed Boolean as read, so callers should not assume a non-null value.
     */
    public Boolean existAccount() {
        return this.storage().getBoolean("exist.account");
    }

    public String getNickname() {
        return this.storage().getString("nickname");
    }

    public String[] getProposals() {
        return this.storage().getStringArray("proposals");
    }
}
