/*
 * Holds per-road traffic levels for two directions, keyed by road id. The ids and the along and
 * against byte arrays are parallel: indexMap maps each id to its position, and the getters read
 * the byte there as an unsigned level. The serialized form stores the ids as a count followed by
 * one IntegerCodec value per position. decodeIndices reads them back before the map is rebuilt the
 * same way as in the first constructor.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TrafficData implements DataChunk.Serializable {
	public final HashMap indexMap;

	public final byte[] along;
	public final byte[] against;

    public TrafficData(int[] indices, byte[] along, byte[] against) {
		this.along = along;
		this.against = against;
       	HashMap tmp = new HashMap();
        // If an id repeats, its later position overwrites the earlier one, so lookups for it hit
        // its last position.
        for (int i = 0; i < indices.length; i++) {
			tmp.put(indices[i], i);
		}
		this.indexMap = tmp;
	}

    public TrafficData(DataChunk data) {
        this.along = data.getByteArray("along");
        this.against = data.getByteArray("against");
        int[] indices = decodeIndices(data.getByteArray("indices"));
        HashMap tmp = new HashMap();
        for (int i = 0; i < indices.length; i++) {
			tmp.put(indices[i], i);
		}
		this.indexMap = tmp;
	}

	public int getLevelAgainstId(int whereById) {
		Integer which = (Integer)this.indexMap.get(whereById);
		// Bytes read as 0..255, so (byte)0xC8 gives 200; -1 means the id is absent.
		return which != null ? (int)(this.against[which.intValue()]) & 0xff : -1;
	}

	public int getLevelAlongId(int whereById) {
		Integer which = (Integer)this.indexMap.get(whereById);
		return which != null ? (int)(this.along[which.intValue()]) & 0xff : -1;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk out = new DataChunk();
		out.put("along", along);
		out.put("against", against);
		// ids ordered by their position in the level arrays
		HashMap in = indexMap;
		// size becomes the highest position plus one, and lastId the id at that position, since
		// positions in the map are distinct.
		int size = 0;
		int lastId = 0;
		for (Iterator vi = in.entrySet().iterator(); vi.hasNext();) {
			Map.Entry ve = (Map.Entry)vi.next();
			int position = ((Integer)ve.getValue()).intValue();
			if (position >= size) {
				size = position + 1;
				lastId = ((Integer)ve.getKey()).intValue();
			}
		}
		// A position whose id repeats later takes the id of the last position, which the rebuild
		// maps to that last position again.
		int[] set = new int[size];
		// For indices {7, 9, 7} the map holds 7→2 and 9→1, so size is 3, lastId is 7, and set ends
		// as {7, 9, 7}.
		Arrays.fill(set, lastId);
		Set es = in.entrySet();
		Iterator it = es.iterator();
		while (it.hasNext()) {
			Map.Entry me = (Map.Entry)it.next();
			set[((Integer)(me.getValue())).intValue()] = ((Integer)(me.getKey())).intValue();
		}
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Count first, then the ids in position order, the layout decodeIndices reads.
		IntegerCodec.encodeValue(buffer, set.length);
		for (int i = 0; i < set.length; i++) {
			IntegerCodec.encodeValue(buffer, set[i]);
		}
		out.put("indices", buffer.toByteArray());
		return out;
	}

	private static int[] decodeIndices(byte[] out) {
		// p is the one-element cursor handed to every decodeValue call, so each read continues
		// from the last one.
		int[] p = new int[1];
		int i;
		int num = IntegerCodec.decodeValue(out, p);
		int[] po = new int[num];
		for (i = 0; i < num; i++) {
			po[i] = IntegerCodec.decodeValue(out, p);
		}
		return po;
	}
}
