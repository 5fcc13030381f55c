/*
 * Asks for the voice list by sending the client's voices and samples hashes, plus an optional
 * array of supported locales. The two-argument constructor delegates with a null locale array, and
 * the getters rebuild ItemHash objects from the stored chunks.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;

public class ListVoicesRequest extends DataPacket {

	public ListVoicesRequest() {
		super(65562);
	}
	
	public ListVoicesRequest(ItemHash voicesHash, ItemHash samplesHash) {
		this(voicesHash, samplesHash, null);
	}

	public ListVoicesRequest(ItemHash voicesHash, ItemHash samplesHash, String[] supportedLocales) {
		this();
		final DataChunk storage = storage();
		storage.put("voices.hash", voicesHash);
		storage.put("samples.hash", samplesHash);
		// The locale key is written only when an array is given, so getSupportedLocales can tell
		// "not sent" from an empty array by checking whether the key is present.
		if (supportedLocales != null)
			storage.put("supp.locales", supportedLocales);
	}
	
	public ItemHash getSamplesHash() {
		final DataChunk sc = storage().getChunk("samples.hash");
		// A missing chunk yields null rather than an empty ItemHash.
		return sc != null ? new ItemHash(sc) : null;
	}

	public String[] getSupportedLocales() {
		return storage().containsKey("supp.locales")
			? storage().getStringArray("supp.locales")
			: null;
	}

	public ItemHash getVoicesHash() {
		final DataChunk vc = storage().getChunk("voices.hash");
		return vc != null ? new ItemHash(vc) : null; 
	}
}
