/*
 * Carries the EULA text with optional email incentive, email prompt and JSON EULA strings; only
 * the EULA text is required.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class GetEULAResponse extends DataPacket {
    public GetEULAResponse(String eula, String emailIncentive, String emailPrompt, String jsonEula) {
        this();
        // The check runs after this(), so the packet code is already set, but before any key is
        // written.
        if (eula == null) {
            throw new NullPointerException("eulaText cannot be null");
        }
        DataChunk storage = storage();
        storage.put("eula", eula);
        // These optional values are put even when null.
        storage.put("email.incentive", emailIncentive);
        storage.put("email.prompt", emailPrompt);
        storage.put("json.eula", jsonEula);
    }

    /**
     * The three-argument form passes null for the JSON EULA.
     */
    public GetEULAResponse(String eula, String emailIncentive, String emailPrompt) {
        this(eula, emailIncentive, emailPrompt, null);
    }

    public GetEULAResponse() {
       super(131087);
    }

    public String getEULA() {
        return storage().getString("eula");
    }

    public String getEmailIncentive() {
        return storage().getString("email.incentive");
    }

    public String getEmailPrompt() {
        return storage().getString("email.prompt");
    }

    public String getJsonEula() {
        return storage().getString("json.eula");
    }
}
