/*
 * Keeps icon data per store name in insertion order, with every method synchronized on the
 * instance.
 */
package com.welrira.net.protocol.objects;

import com.welrira.net.protocol.keys.IconStoreNames;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IconStoreDataSet implements IconStoreNames {
	final public LinkedHashMap entries = new LinkedHashMap();

	public interface IterationCallback {
		void onNextElement(String storeName, IconStoreDataWithHash icons);
	}
	
	public synchronized void update(String storeName, IconStoreDataWithHash iconDb) {
		update(storeName, iconDb, false);
	}

	/**
	 * A null iconDb is never stored. It removes the entry only when remove is true, and otherwise
	 * leaves any existing entry in place. Replacing an existing store keeps that store's original
	 * position in the order.
	 */
	public synchronized void update(String storeName, IconStoreDataWithHash iconDb, boolean remove) {
		if (iconDb != null) {
			entries.put(storeName, iconDb);
		} else if(remove) {
			entries.remove(storeName); /* if present we remove it */
		}
	}

	public synchronized IconStoreDataWithHash get(String storeName) {
		return (IconStoreDataWithHash) entries.get(storeName);
	}

	/**
	 * The lock is held while callbacks run, so a callback that adds or removes a store on the same
	 * thread would break the iteration.
	 */
	public synchronized void iterate(IterationCallback callback) {
		for (Iterator iterator = entries.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			callback.onNextElement((String) entry.getKey(), (IconStoreDataWithHash) entry.getValue());
		}
	}
}
