/*
 * Carries what the server attaches to a service code: a message, an optional action number, an
 * optional popup dialog, a variant, an info URL and optional agreements data. On reading, the
 * popup and agreements objects are unwrapped from their own nested chunks under keys popup and
 * agreements.data. On writing, they are put back as nested serializable values under the same
 * keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ServiceCodeData implements DataChunk.Serializable {
    public final String message;
    public final Integer action;
    public final PopupDialog popupDialog;
    public final String variant;
    public final String infoUrl;
    public final AgreementsData agreementsData;

    public ServiceCodeData(String message) {
        // Message-only form, in which every other field is null.
        this(message, null, null, null, null);
    }

    public ServiceCodeData(String message, Integer action, PopupDialog popupDialog, String variant, String infoUrl) {
        // Leaves agreementsData null.
        this(message, action, popupDialog, variant, infoUrl, null);
    }

    public ServiceCodeData(String message, Integer action, PopupDialog popupDialog, String variant, String infoUrl, AgreementsData agreementsData) {
        this.message = message;
        this.action = action;
        this.popupDialog = popupDialog;
        this.variant = variant;
        this.infoUrl = infoUrl;
        this.agreementsData = agreementsData;
    }

    public ServiceCodeData(DataChunk dataChunk) {
        this.message = dataChunk.getString("message");
        // action is an Integer so that an absent action can be held as null, as the shorter
        // constructors do.
        this.action = dataChunk.getInt("action");
        this.popupDialog = PopupDialog.unwrap(dataChunk.getChunk("popup"));
        this.variant = dataChunk.getString("variant");
        // Dotted keys such as info.url and agreements.data are used verbatim and must match the
        // strings in toDataChunk.
        this.infoUrl = dataChunk.getString("info.url");
        this.agreementsData = AgreementsData.unwrap(dataChunk.getChunk("agreements.data"));
    }

    public static ServiceCodeData unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ServiceCodeData(wrapper.getDataChunk()) : null;
    }

    public Integer getAction() {
        return action;
    }

    public AgreementsData getAgreementsData() {
        return agreementsData;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getMessage() {
        return message;
    }

    public PopupDialog getPopupDialog() {
        return popupDialog;
    }

    public String getVariant() {
        return variant;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("message", message);
        dataChunk.put("action", action);
        dataChunk.put("popup", popupDialog);
        dataChunk.put("variant", variant);
        dataChunk.put("info.url", infoUrl);
        dataChunk.put("agreements.data", agreementsData);
        return dataChunk;
    }
}
