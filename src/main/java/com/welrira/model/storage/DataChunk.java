/*
 * A string-keyed record whose values are limited to primitives, strings, nested chunks and arrays
 * of these, kept in the ChunkMap held in map. Typed put overloads feed values in: boxed, string,
 * array and chunk values pass through putValue, which removes the key on null and rejects other
 * types. Typed getters cast stored values back. Serializable objects become nested chunks on the
 * way in, and equals and hashCode compare values by content, arrays included.
 */
package com.welrira.model.storage;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AngleCheck;
import unnamed.ChunkMap;

public class DataChunk implements DataChunkWrapper {
	public DataChunk() {
		super();
	}

    /**
     * Starts empty and copies every entry of source through putAll; a null source throws
     * NullPointerException when source.map is read.
     */
    public DataChunk(DataChunk source) {
		this();
		putAll(source);
	}

	/**
	 * Primitive overloads autobox and go straight to map, so they skip putValue's type check and
	 * can never remove a key.
	 */
	public Object put(String name, boolean value) {
		return this.map.put(name, value);
	}

	public Object put(String name, byte value) {
		return this.map.put(name, value);
	}

	public Object put(String name, short value) {
		return this.map.put(name, value);
	}

	public Object put(String name, int value) {
		return this.map.put(name, value);
	}

	public Object put(String name, long value) {
		return this.map.put(name, value);
	}

	public Object put(String name, float value) {
		return this.map.put(name, value);
	}

	public Object put(String name, double value) {
		return this.map.put(name, value);
	}

	/**
	 * Boxed, string, array and chunk overloads go through putValue, so passing null removes name
	 * instead of storing null.
	 */
	public Object put(String name, Boolean value) {
		return this.putValue(value, name);
	}

	public Object put(String name, Byte value) {
		return this.putValue(value, name);
	}

	public Object put(String name, Short value) {
		return this.putValue(value, name);
	}

	public Object put(String name, Integer value) {
		return this.putValue(value, name);
	}

	public Object put(String name, Long value) {
		return this.putValue(value, name);
	}

	public Object put(String name, Float value) {
		return this.putValue(value, name);
	}

	public Object put(String name, Double value) {
		return this.putValue(value, name);
	}

	public Object put(String name, String value) {
		return this.putValue(value, name);
	}

	public Object put(String name, DataChunk value) {
		return this.putValue(value, name);
	}

	/**
	 * A null value takes the null DataChunk path and removes name; a Serializable whose
	 * toDataChunk yields null throws NullPointerException, so a failed conversion never silently
	 * deletes the key.
	 */
	public Object put(String name, DataChunk.Serializable value) {
		DataChunk chunk = null;
		if(value != null) {
			chunk = value.toDataChunk();
			if(chunk == null) {
				throw new NullPointerException();
			}
		}
		return this.put(name, chunk);
	}

	public Object put(String name, boolean[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, byte[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, short[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, int[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, long[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, float[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, double[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, String[] value) {
		return this.putValue(value, name);
	}

	public Object put(String name, DataChunk[] value) {
		return this.putValue(value, name);
	}

	/**
	 * Converts elements in order; a null element, or one converting to null, throws
	 * NullPointerException before anything is stored. A null array removes name.
	 */
	public Object put(String name, DataChunk.Serializable[] value) {
		DataChunk[] result = null;
		if(value != null) {
			result = new DataChunk[value.length];
			for(int i = 0; i < result.length; i ++) {
				result[i] = value[i].toDataChunk();
				if(result[i] == null) {
					throw new NullPointerException();
				}
			}
		}
		return this.putValue(result, name);
	}

	/**
	 * Nested chunks render through toFullString, and any object array, String[] and DataChunk[]
	 * included, renders as bracketed comma-joined elements, recursing per element. Primitive
	 * arrays are not Object[] and fall to StringBuilder.append, giving their identity string.
	 * Example: String[]{"a","b"} gives [a,b].
	 */
	public static void appendValue(Object value, StringBuilder builder) {
		if(value instanceof DataChunk) {
			builder.append(((DataChunk)value).toFullString());
		} else if(value instanceof Object[]) {
			boolean first = true;
			builder.append("[");
			for(Object element : (Object[])value) {
				if(first) {
					first = false;
				} else {
					builder.append(",");
				}
				appendValue(element, builder);
			}
			builder.append("]");
		} else {
			builder.append(value);
		}
	}

	public final Set entries() {
		return this.map.entrySet();
	}

	public final Object getValue(String key) {
		return this.map.get(key);
	}

	public boolean containsKey(String key) {
		return this.map.containsKey(key);
	}

	/**
	 * Single gate for non-primitive values: null deletes name, any of the eighteen listed types is
	 * stored, anything else throws IllegalArgumentException.
	 */
	public final Object putValue(Object value, String name) {
		if(value == null) {
			return this.map.remove(name);
		} else if(value instanceof Boolean || value instanceof boolean[] || value instanceof Byte
                || value instanceof byte[] || value instanceof Short || value instanceof short[]
                || value instanceof Integer || value instanceof int[] || value instanceof Long
                || value instanceof long[] || value instanceof Float || value instanceof float[]
                || value instanceof Double || value instanceof double[] || value instanceof String
                || value instanceof String[] || value instanceof DataChunk || value instanceof DataChunk[]) {
			return this.map.put(name, value);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		// Exact class match, so a subclass instance never equals a plain DataChunk.
		if(o == null || this.getClass() != o.getClass()) {
			return false;
		}
		DataChunk other = (DataChunk)o;
		// Walks both entry sets in step and pairs entries by position, so equal chunks must also
		// iterate their keys in the same order.
		Iterator<?> iterator = other.entries().iterator();
		// One-element wrappers let Arrays.deepEquals compare primitive and nested arrays by
		// content and other values with equals; two distinct int[]{1,2} values match.
		Object[] a = { null };
		Object[] b = { null };
		for(Object o1 : this.entries()) {
			if(!iterator.hasNext()) {
				return false;
			}
			Map.Entry e1 = (Map.Entry)o1;
			Map.Entry e2 = (Map.Entry)iterator.next();
			if(!((String)e1.getKey()).equals(e2.getKey())) {
				return false;
			}
			a[0] = e1.getValue();
			b[0] = e2.getValue();
			if(!Arrays.deepEquals(a, b)) {
				return false;
			}
		}
		return !iterator.hasNext();
	}

	public Boolean getBoolean(String name) {
		return (Boolean)getValue(name);
	}

	public boolean[] getBooleanArray(String name) {
		return (boolean[])getValue(name);
	}

	public Byte getByte(String name) {
		return (Byte)getValue(name);
	}

	public byte[] getByteArray(String name) {
		return (byte[])getValue(name);
	}

	public DataChunk getChunk(String name) {
		return (DataChunk)getValue(name);
	}

	public DataChunk[] getChunkArray(String name) {
		return (DataChunk[])getValue(name);
	}

	public DataChunk getDataChunk() {
		return this;
	}

	public Double getDouble(String name) {
		return (Double)getValue(name);
	}

	public double[] getDoubleArray(String name) {
		return (double[])getValue(name);
	}

	public Float getFloat(String name) {
		return (Float)getValue(name);
	}

	public float[] getFloatArray(String name) {
		return (float[])getValue(name);
	}

	public Integer getInt(String name) {
		return (Integer)getValue(name);
	}

	public int[] getIntArray(String name) {
		return (int[])getValue(name);
	}

	public Long getLong(String name) {
		Object value = getValue(name);
		// JSON text reads numbers back as the narrowest type, so a long that fits an int comes back an Integer
		return value instanceof Integer ? Long.valueOf((Integer)value) : (Long)value;
	}

	public long[] getLongArray(String name) {
		return (long[])getValue(name);
	}

	public Short getShort(String name) {
		return (Short)getValue(name);
	}

	public short[] getShortArray(String name) {
		return (short[])getValue(name);
	}

	public String getString(String name) {
		return (String)getValue(name);
	}

	public String[] getStringArray(String name) {
		return (String[])getValue(name);
	}

	@Override
	public int hashCode() {
		int hashCode = 1;
		// Uses the same one-element wrapper as equals, so deepHashCode hashes array contents and
		// agrees with that equality.
		Object[] hcArg = { null };
		for(Object o : this.entries()) {
			Map.Entry e = (Map.Entry)o;
			hcArg[0] = e.getValue();
			// Passes the running hash times 31 with the key to AngleCheck.mixHash, then adds the
			// value's deep hash, so the result depends on entry order just as equals does.
			hashCode = AngleCheck.mixHash((String)e.getKey(), hashCode * 31, 31) + Arrays.deepHashCode(hcArg);
		}
		return hashCode;
	}

	public boolean isEmpty() {
		return this.map.isEmpty();
	}

	public Set<String> keys() {
		return Collections.unmodifiableSet(this.map.keySet());
	}

	public void putAll(DataChunk source) {
		this.map.putAll(source.map);
	}

	public Object remove(String name) {
		return this.map.remove(name);
	}

	public int size() {
		return this.map.size();
	}

	public String toFullString() {
		// The builder starts at length 1 with '{', so a length above 1 means an entry is already
		// written and needs a separator. Output looks like {a=1, b=[x,y], c={d=true}}.
		StringBuilder builder = new StringBuilder().append('{');
		for(Map.Entry<String, Object> e : this.map.entrySet()) {
			if(builder.length() > 1) {
				builder.append(", ");
			}
			builder.append(e.getKey());
			builder.append('=');
			appendValue(e.getValue(), builder);
		}
		return builder.append('}').toString();
	}

	public Map<String, Object> toMap() {
		// A new LinkedHashMap of the current mappings in map's iteration order; later puts on the
		// chunk don't reach it, though arrays and nested chunks inside are shared.
		return new LinkedHashMap<String, Object>(this.map);
	}

	@Override
	public String toString() {
		// Shows each key with its value's type rather than its contents; nested chunks recurse
		// into their own toString.
		StringBuilder builder = new StringBuilder().append('{');
		for(Map.Entry<String, Object> e : this.map.entrySet()) {
			if(builder.length() > 1) {
				builder.append(", ");
			}
			builder.append(e.getKey());
			builder.append('=');
			Object value = e.getValue();
			if(value instanceof DataChunk) {
				builder.append(value);
			} else {
				String className = value.getClass().getName();
				String simpleName = className.substring(className.lastIndexOf('.') + 1);
				if(className.startsWith("[L")) {
					builder.append('[');
					builder.append(simpleName.replace(';', ']'));
				} else if(className.charAt(0) == '[') {
					builder.append(simpleName);
					builder.append(']');
				} else {
					builder.append(simpleName);
				}
			}
		}
		return builder.append('}').toString();
	}

	/**
	 * Holds every entry; the copy constructor and putAll fill this same instance.
	 */
	public final ChunkMap map = new ChunkMap(this);

	/**
	 * Objects that can turn themselves into a chunk; the put overloads and DataChunkList.addData
	 * call toDataChunk to store them.
	 */
	public interface Serializable {
		DataChunk toDataChunk();
	}
}
