/*
 * Order packet built on EnhancedDataPacket. It always stores a product string and, when given, a
 * connection type code and an SDK version string. The shorter constructors chain into the
 * three-argument one with nulls. Null arguments are not written at all, so an absent value shows
 * up as a missing key.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.EnhancedDataPacket;
import com.welrira.net.protocol.objects.ClientConnectionType;

public class ServicePackagesOrderRequest extends EnhancedDataPacket {

	public ServicePackagesOrderRequest() {
		super(65587);
	}

	public ServicePackagesOrderRequest(String neProduct) {
		this(neProduct, null, null);
	}

	public ServicePackagesOrderRequest(String neProduct, ClientConnectionType connectionType) {
		this(neProduct, connectionType, null);
	}

	public ServicePackagesOrderRequest(String neProduct, ClientConnectionType connectionType, String p24SdkVersion) {
		this();
		DataChunk chunk = storage();
		chunk.put("ne.product", neProduct);
		if(connectionType != null)
			chunk.put("connection.type", connectionType.typeCode);
		if(p24SdkVersion != null)
			chunk.put("p24.sdk.version", p24SdkVersion);
	}

	public String getNeProduct() {
		return storage().getString("ne.product");
	}

	/**
	 * Returns null for a packet built without a connection type. Otherwise the stored numeric code
	 * is mapped back through ClientConnectionType.valueOf.
	 */
	public ClientConnectionType getClientConnectionType() {
		return storage().containsKey("connection.type") ? ClientConnectionType.valueOf(storage().getInt("connection.type").intValue()) : null;
	}

	public String getP24SdkVersion() {
		return storage().getString("p24.sdk.version");
	}

	public interface Keys {
		public static final String NE_PRODUCT = "ne.product";
		public static final String CONNECTION_TYPE = "connection.type";
		public static final String P24_SDK_VERSION = "p24.sdk.version";
	}
}
