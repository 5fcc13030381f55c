/*
 * Carries one URI string under "personal.data.form.uri", stored as given by the one-argument
 * constructor and read back by the getter.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class PersonalDataFormUriResponse extends DataPacket {
    public PersonalDataFormUriResponse() {
        super(131169);
    }

    public PersonalDataFormUriResponse(final String uri) {
        this();
        storage().put("personal.data.form.uri", uri);
    }

    public String getPersonalDataFormUri() {
        return storage().getString("personal.data.form.uri");
    }
}
