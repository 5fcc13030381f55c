/*
 * Holds a named, ordered list of GrantedServicePackage items and reads or writes it as a DataChunk
 * with a "name" string and a "packages" chunk array. injectUnsubscribe rebuilds the group with an
 * unsubscribe value attached to the packages found in a given set. When none of the packages
 * matched, it can append a fallback package instead.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

import java.util.ArrayList;
import java.util.Set;

public class GrantedServicePackageGroup extends AbstractList<GrantedServicePackage> {
	public final String name;

	public GrantedServicePackageGroup(String name, GrantedServicePackage[] items) {
		super(items);
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
	}

	/**
	 * Matching uses predicate.contains, and GrantedServicePackage defines no equals of its own.
	 * For a group [A, B] with predicate {B}, the result is [A, B'], where B' carries unsubscribe.
	 * With an empty predicate and onEmptyItem C, the result is [A, B, C'] instead. A new group is
	 * returned in both cases.
	 */
	public static GrantedServicePackageGroup injectUnsubscribe(GrantedServicePackageGroup item,
			Set<GrantedServicePackage> predicate, ServiceUnsubscribe unsubscribe, GrantedServicePackage onEmptyItem) {
		ArrayList<GrantedServicePackage> list = new ArrayList<GrantedServicePackage>(item.getCount());
		boolean found = false;

		for (int i = 0; i < item.getCount(); i++) {
			GrantedServicePackage element = item.get(i);
			if (predicate.contains(element)) {
				element = GrantedServicePackage.injectUnsubscribe(element, unsubscribe);
				found = true;
			}
			list.add(element);
		}

		if (!found && onEmptyItem != null) {
			onEmptyItem = GrantedServicePackage.injectUnsubscribe(onEmptyItem, unsubscribe);
			list.add(onEmptyItem);
		}
		return new GrantedServicePackageGroup(item.getName(), list.toArray(new GrantedServicePackage[0]));
	}

	private static GrantedServicePackage[] toPackages(DataChunk[] chunks) {
		GrantedServicePackage[] items = new GrantedServicePackage[chunks.length];

		for (int i = 0; i < items.length; i++) {
			items[i] = new GrantedServicePackage(chunks[i]);
		}

		return items;
	}

	/**
	 * toPackages turns each element of the "packages" array into a package and keeps their order;
	 * the inherited put in toDataChunk writes them back under that same key.
	 */
	public GrantedServicePackageGroup(DataChunk chunk) {
		this(chunk.getString("name"), toPackages(chunk.getChunkArray("packages")));
	}

	public String getName() {
		return name;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		chunk.put("name", name);

		return put(chunk, "packages");
	}

	@Override
	public String toString() {
		return name + "=" + super.toString();
	}
}
