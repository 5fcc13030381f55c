/*
 * Requests usage-based insurance stats for a variant, optionally with a bar code image hash and an
 * image width. The one-argument constructor passes null for both optional values.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;

public class PzuUsageBasedInsuranceStatsRequest extends DataPacket {

	public PzuUsageBasedInsuranceStatsRequest() {
		super(65623);
	}
	
	public PzuUsageBasedInsuranceStatsRequest(String variant) {
		this(variant, null, null);
	}
	
	public PzuUsageBasedInsuranceStatsRequest(String variant, ItemHash fragmentHash, Integer width) {
		this();
		// The variant is required and is checked before anything is stored; the hash and width may
		// be null.
		if (variant == null) throw new NullPointerException();
		storage().put("variant", variant);
		storage().put("bar.code.hash", fragmentHash);
		storage().put("image.width", width);
	}
	
	public ItemHash getBarCodeHash() {
		return ItemHash.unwrap(this.storage().getChunk("bar.code.hash"));
	}

	public Integer getImageWidth() {
		return this.storage().getInt("image.width");
	}

	public String getVariant() {
		return this.storage().getString("variant");
	}
	
}
