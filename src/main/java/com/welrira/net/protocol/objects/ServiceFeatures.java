/*
 * Holds a title and an array of feature strings, stored in a DataChunk under keys title and list.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Arrays;

public class ServiceFeatures implements DataChunk.Serializable {
    public final String title;
	public final String[] list;

    public ServiceFeatures(String title, String[] list) {
        this.title = title;
        // The array is stored without copying, and getList returns that same array.
        this.list = list;
    }

	public ServiceFeatures(DataChunk dataChunk) {
        this(dataChunk.getString("title"), dataChunk.getStringArray("list"));
	}

    public static ServiceFeatures unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ServiceFeatures(wrapper.getDataChunk()) : null;
    }

    public String[] getList() {
		return list;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dataChunk = new DataChunk();
		dataChunk.put("title", title);
		dataChunk.put("list", list);
		return dataChunk;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("title=");
		builder.append(title);
		builder.append(", list=");
		// Wraps the array in a List so that its elements print, for example [a, b], rather than
		// the array's identity string.
		builder.append(Arrays.asList(list));
		builder.append("}");
		return builder.toString();
	}

}
