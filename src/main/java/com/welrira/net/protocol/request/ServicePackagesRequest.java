/*
 * Packet that asks for service packages for one service id stored under service.id. getIOSPayments
 * returns the Boolean under ios.payments as stored, without a default.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class ServicePackagesRequest extends DataPacket {

	public ServicePackagesRequest() {
		super(65547);
	}

	public ServicePackagesRequest(String serviceId) {
		this();
		storage().put("service.id", serviceId);
	}

	public String getServiceId() {
		return storage().getString("service.id");
	}

	public Boolean getIOSPayments() {
		return storage().getBoolean("ios.payments");
	}

	public interface Keys {
		public static final String SERVICE_ID = "service.id";
		public static final String IOS_PAYMENTS = "ios.payments";
	}
}
