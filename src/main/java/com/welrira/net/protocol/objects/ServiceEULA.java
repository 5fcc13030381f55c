/*
 * Holds a label and a URL, serialized to a DataChunk under keys label and url. toString renders it
 * in a brace form for logging.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ServiceEULA implements DataChunk.Serializable {

    public final String label;
    public final String url;

    public ServiceEULA(String label, String url) {
        this.label = label;
        this.url = url;
    }

    public ServiceEULA(DataChunk dataChunk) {
        this(dataChunk.getString("label"), dataChunk.getString("url"));
    }

    public static ServiceEULA unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives null instead of an exception.
        return wrapper != null ? new ServiceEULA(wrapper.getDataChunk()) : null;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("label", label);
        dataChunk.put("url", url);
        return dataChunk;
    }

    @Override
    public String toString() {
        // Builds a form like {label=Terms, url=null}, in which null fields print as the text null.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("label=");
        builder.append(label);
        builder.append(", url=");
        builder.append(url);
        builder.append("}");
        return builder.toString();
    }
}
