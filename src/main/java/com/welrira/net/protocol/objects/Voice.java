/*
 * Describes a selectable voice (identifier, name, description, locale, optional icon id, free flag
 * and an optional SMSServicePackage) and maps it to and from a DataChunk. The field constructor
 * rejects a null identifier, name or locale, while the DataChunk constructor stores whatever the
 * keys hold. A nested "service.package" chunk is decoded into an SMSServicePackage, and a missing
 * one gives null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class Voice implements Serializable {

    public final String identifier;
    public final String name;
    public final String description;
    public final String locale;
	public final Integer iconId;
    public final boolean free;
    public final SMSServicePackage servicePackage;

    public Voice(String identifier, String name, String description, String locale, Integer iconId, boolean free, SMSServicePackage servicePackage) {
        // Required fields; description, iconId and servicePackage may be null.
        if (identifier == null || name == null || locale == null) {
            throw new NullPointerException();
        }
        this.identifier = identifier;
        this.name = name;
        this.description = description;
        this.locale = locale;
		this.iconId = iconId;
        this.free = free;
        this.servicePackage = servicePackage;
    }

    public Voice(DataChunk dataChunk) {
        // The identifier is stored under "id", not "identifier".
        identifier = dataChunk.getString("id");
        name = dataChunk.getString("name");
        description = dataChunk.getString("description");
        locale = dataChunk.getString("locale");
		iconId = dataChunk.getInt("icon.id");
        free = dataChunk.getBoolean("free");
        // The nested chunk is read back here with getChunk, and becomes null when absent.
        final DataChunk servicePackageDataChunk = dataChunk.getChunk("service.package");
        servicePackage = servicePackageDataChunk != null ? new SMSServicePackage(servicePackageDataChunk) : null;
    }

    public static Voice unwrap(DataChunkWrapper w) {
        return w != null ? new Voice(w.getDataChunk()) : null;
    }

    public String getDescription() {
        return description;
    }

    public Integer getIconId() {
        return iconId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public SMSServicePackage getServicePackage() {
        return servicePackage;
    }

    public boolean isFree() {
        return free;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("id", identifier);
        dataChunk.put("name", name);
        dataChunk.put("description", description);
        dataChunk.put("locale", locale);
		// icon.id is written as a plain int and only when set, so a null iconId leaves the key
		// out.
		if (iconId != null) {
			dataChunk.put("icon.id", iconId.intValue());
		}

        dataChunk.put("free", free);
        // The package object itself is given to put under "service.package".
        dataChunk.put("service.package", servicePackage);
        return dataChunk;
    }
}
