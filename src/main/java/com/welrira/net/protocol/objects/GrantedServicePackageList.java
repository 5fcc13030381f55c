/*
 * Holds the top-level list of GrantedServicePackageGroup entries, stored in a DataChunk under
 * "package.groups". injectUnsubscribe applies the group-level injection to every group in turn.
 * unwrap turns an optional wrapper into a list, or into null when there is no wrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

import java.util.ArrayList;
import java.util.Set;

public class GrantedServicePackageList extends AbstractList<GrantedServicePackageGroup> {
	public GrantedServicePackageList(GrantedServicePackageGroup[] groups) {
		super(groups);
	}

	public static GrantedServicePackageList injectUnsubscribe(GrantedServicePackageList item,
			Set<GrantedServicePackage> predicate, ServiceUnsubscribe unsubscribe, GrantedServicePackage onEmptyItem) {
		ArrayList<GrantedServicePackageGroup> list = new ArrayList<GrantedServicePackageGroup>(item.getCount());

		for (int i = 0; i < item.getCount(); i++) {
			GrantedServicePackageGroup result = GrantedServicePackageGroup.injectUnsubscribe(item.get(i), predicate,
					unsubscribe, onEmptyItem);
			list.add(result);
			// Clearing onEmptyItem after the first group means the fallback package can only ever
			// be appended to the first group, and only when that group had no match. For groups
			// [G1, G2] with no matches anywhere, only G1 gains the fallback.
			onEmptyItem = null;
		}

		return new GrantedServicePackageList(list.toArray(new GrantedServicePackageGroup[0]));
	}

	private static GrantedServicePackageGroup[] toGroups(DataChunk[] chunks) {
		GrantedServicePackageGroup[] groups = new GrantedServicePackageGroup[chunks.length];

		for (int i = 0; i < groups.length; i++) {
			groups[i] = new GrantedServicePackageGroup(chunks[i]);
		}

		return groups;
	}

	/**
	 * A null wrapper yields null rather than an empty list, so callers must check the result.
	 */
	public static GrantedServicePackageList unwrap(DataChunkWrapper wrapper) {
		if (wrapper != null) {
			return new GrantedServicePackageList(wrapper.getDataChunk());
		} else {
			return null;
		}
	}

	public GrantedServicePackageList(DataChunk chunk) {
		this(toGroups(chunk.getChunkArray("package.groups")));
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		return put(chunk, "package.groups");
	}
}
