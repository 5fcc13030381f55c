/*
 * Keeps named chunks both in insertion order, in the entries Vector, and by name, in the
 * chunksByName Hashtable. Each add and clear updates both together, so index lookups and name
 * lookups stay consistent, and names are unique within a list.
 */
package com.welrira.model.storage;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.StringUtils;
public class DataChunkList {
	public DataChunkList() {
		super();
	}

	public DataChunkList(String name, DataChunk chunk) {
		this();
		addDataChunk(name, chunk);
	}

	public int getChunkCount() {
		return this.entries.size();
	}

	/**
	 * A null name or chunk is dropped silently, which also keeps nulls out of the Hashtable; a
	 * repeated name throws IllegalArgumentException before either collection changes.
	 */
	public void addDataChunk(String name, DataChunk chunk) {
		if(name == null || chunk == null) {
			return;
		}
		if(this.chunksByName.containsKey(name)) {
			throw new IllegalArgumentException("Dn: " + name);
		}
		entries.add(new DataChunkList.Entry(this, name, chunk));
		chunksByName.put(name, chunk);
	}

	/**
	 * A null source is skipped, and a conversion that yields null is then dropped by addDataChunk.
	 */
	public void addData(String name, DataChunk.Serializable source) {
		if(source != null) {
			addDataChunk(name, source.toDataChunk());
		}
	}

	public DataChunk firstChunk() {
		return getChunk(0);
	}

	/**
	 * Indexes at or past the end return null, so firstChunk is null on an empty list; a negative
	 * index still throws from Vector.get.
	 */
	public DataChunk getChunk(int index) {
		return this.entries.size() > index ? this.entries.get(index).data : null;
	}

	public DataChunk getChunk(String name) {
		return this.chunksByName.get(name);
	}

	public String getName(int index) {
		return this.entries.size() > index ? this.entries.get(index).name : null;
	}

	public void clear() {
		this.chunksByName.clear();
		this.entries.clear();
	}

	/**
	 * Replaces this list's contents with source's entries in order, sharing the same chunk
	 * objects.
	 */
	public void copyFrom(DataChunkList source) {
		int size = source.entries.size();
		this.clear();
		for(int i = 0; i < size; i ++) {
			this.addDataChunk(source.getName(i), source.getChunk(i));
		}
	}

	public String toFullString() {
		StringBuilder builder = new StringBuilder().append("[");
		boolean first = true;
		for(DataChunkList.Entry entry : entries) {
			if(first) {
				first = false;
			} else {
				builder.append(",");
			}
			builder.append(entry.toFullStream());
		}
		return builder.append("]").toString();
	}

	@Override
	public String toString() {
		return entries.toString();
	}

	public final Vector<DataChunkList.Entry> entries = new Vector<DataChunkList.Entry>();
	public final Hashtable<String, DataChunk> chunksByName= new Hashtable<String, DataChunk>();

	public final static class Entry {
		public Entry(DataChunkList list, String name, DataChunk data) {
			this.name = name;
			this.data = data;
		}

		public Entry(DataChunkList owner, DataChunkList.Entry source) {
			this.name = source.name;
			this.data = source.data;
		}

		public String toFullStream() {
			return StringUtils.concat(this.name, "=", this.data.toFullString());
		}

		@Override
		public String toString() {
			return this.name + "=" + this.data;
		}

		public final String name;
		public final DataChunk data;
	}

	/**
	 * Callback type taken by DataChunkDeserializer.readObject; onNextElement receives a name with
	 * its chunk.
	 */
	public interface Receiver {
		void onNextElement(String name, DataChunk data);
	}
}
