/*
 * Holds the top-level list of package providers, with a title and an optional trial package read
 * from keys title, providers and trial.package. Removing a package walks every provider and
 * rebuilds both the providers and the list, so existing instances stay unchanged. A fixed
 * single-provider list is also offered for debugging.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageProviderList extends AbstractList<ServicePackageProvider> {
	public final String title;
	public final TrialPackage trialPackage;

	public ServicePackageProviderList(String title, ServicePackageProvider[] array, TrialPackage trialPackage) {
        super(array);
		this.title = title;
		this.trialPackage = trialPackage;
	}

	public ServicePackageProviderList(DataChunk dataChunk) {
        // Providers are parsed in a static helper so the array exists before the super constructor
        // call. The trial package comes from unwrapping the trial.package chunk.
        this(dataChunk.getString("title"), parseProviders(dataChunk), TrialPackage.unwrap(dataChunk.getChunk("trial.package")));
	}

    private static ServicePackageProvider[] parseProviders(DataChunk dataChunk) {
        DataChunk[] providers = dataChunk.getChunkArray("providers");
        ServicePackageProvider[] result = new ServicePackageProvider[providers.length];
        for (int i = 0; i < providers.length; ++i)
            result[i] = new ServicePackageProvider(providers[i]);
        return result;
    }

    public final static ServicePackageProviderList getOneServiceDebugProvider() {
		// Builds one provider named Provider that holds only SMSServicePackage.getDebugService(),
		// and sets no trial package.
		SMSServicePackage[] servicePackage = new SMSServicePackage[] {
				SMSServicePackage.getDebugService()
		};
		return new ServicePackageProviderList("OneServiceDebugProvider",
				new ServicePackageProvider[] {
						new ServicePackageProvider("Provider", servicePackage),
				},
				null
		);
	}
	
	public static ServicePackageProviderList removeSMSServicePackage(ServicePackageProviderList list, SMSServicePackage servicePackage) {
        List<ServicePackageProvider> tmp = new ArrayList<ServicePackageProvider>(list.size());
		// Every provider is kept, including any left with no packages after removal, and the title
		// and trial package carry over unchanged.
		for (int i = 0; i < list.getCount(); ++i) {
			ServicePackageProvider p = ServicePackageProvider.removeSMSServicePackage(list.get(i), servicePackage);
			if (p != null)
				tmp.add(p);
		}
        return new ServicePackageProviderList(list.getTitle(), tmp.toArray(new ServicePackageProvider[]{}), list.getTrialPackage());
	}
	
	public static ServicePackageProviderList unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new ServicePackageProviderList(wrapper.getDataChunk()) : null;
	}
	
	public String getTitle() {
		return title;
	}

	public TrialPackage getTrialPackage() {
		return trialPackage;
	}

	@Override
	public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("title", title);
        dataChunk.put("trial.package", trialPackage);
        return super.put(dataChunk, "providers");
	}

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Output is the title line, then the providers as AbstractList prints them, then a
        // trialPackage line only when one is set.
        sb.append("title").append(":").append(title).append("\n");
        sb.append(super.toString());
        if (trialPackage != null) {
            sb.append("\n").append("trialPackage").append(": ").append(trialPackage).append("\n");
        }
        return sb.toString();
    }
}
