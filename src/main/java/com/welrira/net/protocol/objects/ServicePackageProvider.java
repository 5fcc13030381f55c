/*
 * Holds a named group of SMSServicePackage entries, stored as a name plus a chunk array under key
 * packages. Removing a package builds a new provider and leaves this one unchanged.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageProvider extends AbstractList<SMSServicePackage> {
	public final String name;

	public ServicePackageProvider(String name, SMSServicePackage[] smsServicePackages) {
        super(smsServicePackages);
		this.name = name;
	}

	public ServicePackageProvider(DataChunk dataChunk) {
        // parsePackages is static because the array must be ready before the super constructor
        // call.
        this(dataChunk.getString("name"), parsePackages(dataChunk));
	}

    private static SMSServicePackage[] parsePackages(DataChunk dataChunk) {
        DataChunk[] packageChunks = dataChunk.getChunkArray("packages");
        SMSServicePackage[] packages = new SMSServicePackage[packageChunks.length];
        for (int i = 0; i < packages.length; ++i)
            packages[i] = new SMSServicePackage(packageChunks[i]);
        return packages;
    }

	public static ServicePackageProvider removeSMSServicePackage(ServicePackageProvider provider, SMSServicePackage servicePackage) {
        // The list is sized for one fewer entry. The zero check avoids a negative capacity, which
        // ArrayList rejects with an exception.
        List<SMSServicePackage> list = new ArrayList<SMSServicePackage>(provider.getCount() == 0 ? 0 : provider.getCount() - 1);
		for (int i = 0; i < provider.getCount(); ++i) {
			SMSServicePackage p = provider.get(i);
			// Matching uses SMSServicePackage.equals and drops every equal entry, so removing a
			// from [a, b, a] leaves [b].
			if (!p.equals(servicePackage))
				list.add(p);
		}
		return new ServicePackageProvider(provider.getName(), list.toArray(new SMSServicePackage[]{}));
	}

    public String getName() {
		return name;
	}

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("name", name);
        // The name is written first; the chunk is then passed with key packages to
        // AbstractList.put, and its result is returned.
        return super.put(dataChunk, "packages");
	}

    @Override
    public String toString() {
        return name + "=" + super.toString();
    }
}
