/*
 * Reply to a service code entry: a required message plus optional action, popup dialog, variant,
 * info URL and agreements data, all kept in packet storage. The shorter constructors fill missing
 * arguments with null and end in the six-argument one, which does the check and the writes.
 * toServiceCodeData reads every field back into one value object, and newGotoPayActivityResponse
 * builds the reply whose action is GOTO_PAY_ACTIVITY.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.AgreementsData;
import com.welrira.net.protocol.objects.PopupDialog;
import com.welrira.net.protocol.objects.ServiceCodeData;

public class ServiceCodeEntryResponse extends DataPacket {
	/**
	 * Wartość pola "action" dla wiadomości SERVICE_CODE_ENTRY_RESPONSE.
	 */
	public static final int GOTO_PAY_ACTIVITY = 1;

	public ServiceCodeEntryResponse() {
		super(131084);
	}

	public ServiceCodeEntryResponse(String message) {
		this(message, null, null, null, null);
	}

	public ServiceCodeEntryResponse(String message, PopupDialog popup, String variant, String infoUrl, AgreementsData agreementsData) {
		// Action is passed as null here, so only newGotoPayActivityResponse or a direct
		// six-argument call sets it.
		this(message, null, popup, variant, infoUrl, agreementsData);
	}

	public ServiceCodeEntryResponse(String message, PopupDialog popup, String variant, String infoUrl) {
		this(message, null, popup, variant, infoUrl, null);
	}

	public ServiceCodeEntryResponse(String message, Integer action, PopupDialog popup, String variant, String infoUrl, AgreementsData agreementData) {
		this();
		// A null message throws NullPointerException before anything is stored, in every
		// constructor except the no-argument one.
		if (message == null) {
			throw new NullPointerException();
		}
		DataChunk data = storage();
		data.put("message", message);
		data.put("action", action);
		data.put("popup", popup);
		data.put("variant", variant);
		data.put("info.url", infoUrl);
		data.put("agreements.data", agreementData);
	}

	/**
	 * Returns an Integer rather than an int, so callers must handle a reply without an action.
	 */
	public Integer getAction() {
		return storage().getInt("action");
	}

	public AgreementsData getAgreementsData() {
		return AgreementsData.unwrap(storage().getChunk("agreements.data"));
	}

	public String getInfoUrl() {
		return storage().getString("info.url");
	}

	public String getMessage() {
		return storage().getString("message");
	}

	public PopupDialog getPopup() {
		return PopupDialog.unwrap(storage().getChunk("popup"));
	}

	public String getVariant() {
		return storage().getString("variant");
	}

	public ServiceCodeData toServiceCodeData() {
		return new ServiceCodeData(getMessage(), getAction(), getPopup(), getVariant(), getInfoUrl(), getAgreementsData());
	}

	public static ServiceCodeEntryResponse newGotoPayActivityResponse(String message) {
		return new ServiceCodeEntryResponse(message, GOTO_PAY_ACTIVITY, null, null, null, null);
	}
}
