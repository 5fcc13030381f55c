/*
 * Keeps HTTP header names and values as two parallel arrays, where index i of each array forms one
 * header, and converts them to and from a DataChunk. appendNew merges in another set of headers
 * without overriding names already present, comparing names case-insensitively. EMPTY is a shared
 * instance with no headers.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class HttpHeaders implements Serializable {
	public static final HttpHeaders EMPTY = new HttpHeaders(new String[] {}, new String[] {});
	
	public final String[] names;
	public final String[] values;
	
	/**
	 * Both arrays are stored as given, not copied. They must have equal length and contain no null
	 * entries, or the constructor throws.
	 */
	public HttpHeaders(String[] names, String[] values) {
		int length = names.length;
		if(length != values.length) {
			throw new IllegalArgumentException();
		}
		for (int i = 0; i < length; ++i) {
			if(names[i] == null || values[i] == null) {
				throw new NullPointerException();
			}
		}
		this.names = names;
		this.values = values;
	}
	
	public HttpHeaders(DataChunk chunk) {
		this.names = chunk.getStringArray("names");
		this.values = chunk.getStringArray("values");
	}
	
	/**
	 * The first pass counts how many names from headers are missing here, so the result arrays can
	 * be sized exactly. The second pass copies this instance's headers and then appends the
	 * missing ones in their order. With this = (Accept, Host) and headers = (host, X-Id), "host"
	 * matches Host, so the result is (Accept, Host, X-Id) and Host keeps this instance's value.
	 * Names are checked only against this instance, so a name repeated inside headers is appended
	 * each time.
	 */
	public HttpHeaders appendNew(HttpHeaders headers) {
		int totalCount = getCount();
		for (int i = 0; i < headers.getCount(); ++i) {
			String name = headers.getName(i);
			boolean found = false;
			for (int j = 0; j < this.names.length; ++j) {
				if(this.names[j].equalsIgnoreCase(name)) {
					found = true;
					break;
				}
			}
			if(!found) ++totalCount;
		}
		String[] names = new String[totalCount];
		String[] values = new String[totalCount];
		
		for (int i = 0; i < getCount(); ++i) {
			names[i] = getName(i);
			values[i] = getValue(i);
		}
		int insertionPoint = getCount();
		for (int i = 0; i < headers.getCount(); ++i) {
			String name = headers.getName(i);
			boolean found = false;
			for (int j = 0; j < this.names.length; ++j) {
				if(this.names[j].equalsIgnoreCase(name)) {
					found = true;
					break;
				}
			}
			if(!found) {
				names[insertionPoint] = headers.getName(i);
				values[insertionPoint] = headers.getValue(i);
				++insertionPoint;
			}
		}
		return new HttpHeaders(names, values);
	}
	
	public int getCount() {
		return names.length;
	}
	
	public String getName(int index) {
		return names[index];
	}
	
	public String getValue(int index) {
		return values[index];
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		
		chunk.put("names", names);
		chunk.put("values", values);
		
		return chunk;
	}
	
	@Override
	public String toString() {
		// Two headers A=1 and B=2 print as "[Headers: (A=1), (B=2)]".
		StringBuffer buffer = new StringBuffer("[Headers: ");
		int size = getCount();
		for (int i = 0; i < size; ++i) {
			buffer.append('(').append(getName(i)).append('=').append(getValue(i)).append(')');
			if(i < (size - 1)) {
				buffer.append(", ");
			}
		}
		buffer.append(']');
		return buffer.toString();
	}
}
