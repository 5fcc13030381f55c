/*
 * Packet with opcode 1179649 answering user creation with an identifier, nickname, nick-change
 * flag, certificate, EULA text, welcome message and account type. The constructor checks its two
 * required values, then stores all seven under fixed keys that the getters read back.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

import unnamed.StringUtils;

public class CBUserCreationResponse extends DataPacket {
    public CBUserCreationResponse() {
        super(1179649);
    }

    public CBUserCreationResponse(String identifier, String nickname, boolean canChangeNick, String certificate, String eula, String welcomeMessage, byte accountType) {
        this();
        // identifier and certificate are required. If either is null, construction fails with a
        // NullPointerException whose message joins both values with ";", after this() has already
        // set the opcode.
        if (identifier == null || certificate == null) {
            throw new NullPointerException(StringUtils.concat(identifier, ";", certificate));
        }

        DataChunk body = this.storage();
        // nickname, eula and welcomeMessage are stored without any null check.
        body.put("id", identifier);
        body.put("nickname", nickname);
        body.put("can.change.nick", canChangeNick);
        body.put("cert", certificate);
        body.put("eula", eula);
        body.put("welcome.msg", welcomeMessage);
        body.put("account.type", accountType);
    }

    public byte getAccountType() {
        return this.storage().getByte("account.type");
    }

    public String getCertificate() {
        return this.storage().getString("cert");
    }

    public String getEULA() {
        return this.storage().getString("eula");
    }

    public String getIdentifier() {
        return this.storage().getString("id");
    }

    public String getNickname() {
        return this.storage().getString("nickname");
    }

    public String getWelcomeMessage() {
        return this.storage().getString("welcome.msg");
    }

    public boolean isCanChangeNick() {
        return this.storage().getBoolean("can.change.nick");
    }
}
