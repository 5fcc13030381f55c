/*
 * Wraps a map from parameter name to an array of values. It stores that map in a DataChunk as one
 * string-array entry per key and rebuilds it from every key of such a chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpParameters implements Serializable {
	public static final HttpParameters EMPTY = new HttpParameters(new HashMap<String, String[]>(0));

	public final HashMap parameters;

	/**
	 * The entries are copied into a new HashMap, but the value arrays are shared with the caller's
	 * map.
	 */
	public HttpParameters(Map<String, String[]> map) {
		parameters = new HashMap(map);
	}

	public HttpParameters(DataChunk chunk) {
		parameters = new HashMap();
		for(String key : chunk.keys()) {
			parameters.put(key, chunk.getStringArray(key));
		}
	}

	/**
	 * The returned view cannot be changed through itself, but it reflects the underlying map.
	 */
	public Map<String, String[]> getMapping() {
		return Collections.unmodifiableMap(parameters);
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		
		for(Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			chunk.put((String)entry.getKey(), (String[])entry.getValue());
		}
		
		return chunk;
	}
	
	/**
	 * Entry order follows HashMap iteration and is not fixed; for a = {"1","2"} the output is
	 * "HttpParameters [a=[1, 2]]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("HttpParameters [");
		for(Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			builder.append((String)entry.getKey() + "=" + Arrays.toString((Object[])entry.getValue()));
			if(it.hasNext()) builder.append(", ");
		}	
		builder.append("]");
		return builder.toString();
	}
}
