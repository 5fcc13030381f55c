/*
 * Holds the fields of an account-creation request that is sent without prior authorization. The
 * fields are a client config, an optional email, nickname, Facebook identity and password, a mode
 * byte, an agreements flag and optional marketing consent. The constructors write only the
 * optional values that are non-null, so an absent key means the caller passed null. The getters
 * read the same keys back.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.request.UnauthorizedRequest;

public class CBUserCreationRequest extends DataPacket implements UnauthorizedRequest {
    public CBUserCreationRequest() {
        super(1114113);
    }

    public
    CBUserCreationRequest(ClientConfig config, String email, String nickname, String facebookUserId, String facebookToken,
                          String password, byte mode, boolean includeAgreements, Boolean allowMarketingNotification) {
        // Delegates with emailValid set to null, so a packet built this way has no email.valid
        // entry and getEmailValid returns null.
        this(config, email, null, nickname, facebookUserId, facebookToken, password, mode, includeAgreements, allowMarketingNotification);
    }

    public
    CBUserCreationRequest(ClientConfig config, String email, Boolean emailValid, String nickname,
                          String facebookUserId, String facebookToken,
                          String password, byte mode, boolean includeAgreements, Boolean allowMarketingNotification) {
        this();
        DataChunk storage = this.storage();
        storage.put("config", config);

        // Each optional field is written only when non-null, so its key stays absent rather than
        // being stored as null.
        if (email != null)
            storage.put("email", email);

        if (emailValid != null)
            storage.put("email.valid", emailValid);

        if (nickname != null)
            storage.put("nickname", nickname);

        if (facebookUserId != null)
            storage.put("facebook.id", facebookUserId);

        if (facebookToken != null)
            storage.put("facebook.token", facebookToken);

        if (password != null)
            storage.put("password", password);

        // mode and eula are primitives and are always written, unlike the optional fields around
        // them.
        storage.put("mode", mode);
        storage.put("eula", includeAgreements);

        if (allowMarketingNotification != null) {
            // The value is unboxed before storing, so mktg.consent holds a plain boolean whenever
            // it is present.
            storage.put("mktg.consent", allowMarketingNotification.booleanValue());
        }
    }

    public ClientConfig getConfig()
    {
        return new ClientConfig(storage().getChunk("config"));
    }

    public String getEmail()
    {
        return storage().getString("email");
    }

    public Boolean getEmailValid() {
        // The containsKey check lets a missing entry come back as null, which keeps it distinct
        // from a stored false.
        if (storage().containsKey("email.valid")) {
            return storage().getBoolean("email.valid");
        }

        return null;
    }

    public String getFacebookId()
    {
        return storage().getString("facebook.id");
    }

    public String getFacebookToken()
    {
        return storage().getString("facebook.token");
    }

    public Boolean getMarketingConsent()
    {
        return storage().getBoolean("mktg.consent");
    }

    public byte getMode()
    {
        return storage().getByte("mode");
    }

    public UserCreationMode getModeEnum()
    {
        // Maps the raw byte from getMode through UserCreationMode.fromByte.
        return UserCreationMode.fromByte(getMode());
    }

    public String getNickname()
    {
        return storage().getString("nickname");
    }

    public String getPassword()
    {
        return storage().getString("password");
    }

    public boolean includeEULA()
    {
        return storage().getBoolean("eula");
    }
}
