/*
 * Builds and reads a packet carrying an email, two optional consent flags and an optional
 * nickname, all kept in the DataChunk returned by storage(). Every constructor chains to the
 * no-argument one, so the fixed code reaches DataPacket before any field is written. The getters
 * read the same keys back.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

@Deprecated
public class UserInfoUpdateRequest extends DataPacket {

	public UserInfoUpdateRequest() {
		super(65552);
	}
	
	public UserInfoUpdateRequest(
		String email,
		Boolean marketingConsent,
		Boolean cloudConsent){
		this(email, marketingConsent, cloudConsent, null);
	}
	
	public UserInfoUpdateRequest(
			String email,
			Boolean marketingConsent,
			Boolean cloudConsent,
			String nickname){
			this();
			DataChunk chunk = storage();
			chunk.put("email", email);
			// Only the email is written unconditionally; each consent flag and the nickname is
			// skipped when null, so a caller can leave that setting out of the packet.
			if (marketingConsent != null)
				chunk.put("mktg.consent", marketingConsent.booleanValue());
			if (cloudConsent != null)
				chunk.put("cloud.consent", cloudConsent.booleanValue());
			if (nickname != null)
				chunk.put("nickname",nickname);
		}

	public Boolean getCloudConsent() {
		return storage().getBoolean("cloud.consent");
	}
	
	public String getEmail() {
		return storage().getString("email");
	}
	
	public Boolean getMarketingConsent() {
		return storage().getBoolean("mktg.consent");
	}	
	
	public String getNickname() {
		return storage().getString("nickname");
	}
}
