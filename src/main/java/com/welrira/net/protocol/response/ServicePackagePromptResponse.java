/*
 * Prompts the client with a list of service package providers, stored under the pkgs key and
 * rebuilt through unwrap by getPackages.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ServicePackageProviderList;

public class ServicePackagePromptResponse extends DataPacket {
	public ServicePackagePromptResponse() {
		super(131177);
	}
	
	public ServicePackagePromptResponse(ServicePackageProviderList packages) {
		this();
		storage().put("pkgs", packages);
	}
	
	public ServicePackageProviderList getPackages() {
		return ServicePackageProviderList.unwrap(storage().getChunk("pkgs"));
	}
}
