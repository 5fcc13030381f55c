/*
 * Lists the service packages available to the user, those already granted, and whether a EULA must
 * be accepted, each under its own storage key.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.GrantedServicePackageList;
import com.welrira.net.protocol.objects.ServicePackageProviderList;

public class ServicePackagesResponse extends DataPacket {
	public ServicePackagesResponse() {
		super(131083);
	}
	
	public ServicePackagesResponse(ServicePackageProviderList availablePackages, GrantedServicePackageList grantedPackages, Boolean eulaRequired) {
		this();
		DataChunk data = storage();
		data.put("available.pkgs", availablePackages);
		data.put("granted.pkgs", grantedPackages);
		data.put("eula.required", eulaRequired);
	}

	public ServicePackageProviderList getAvailablePackages() {
		// Both package getters construct a list object around the stored chunk directly, with no
		// null check or unwrap step.
		return new ServicePackageProviderList(storage().getChunk("available.pkgs"));
	}

	public GrantedServicePackageList getGrantedPackages() {
		return new GrantedServicePackageList(storage().getChunk("granted.pkgs"));
	}
	
	/**
	 * Returns the Boolean as stored, with no fallback to false.
	 */
	public Boolean isEULARequired() {
		return storage().getBoolean("eula.required");
	}
}
