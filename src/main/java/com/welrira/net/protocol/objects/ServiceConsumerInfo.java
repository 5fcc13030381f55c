/*
 * Holds an immutable title, label and URL triple, read from and written to a DataChunk under keys
 * of the same names.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ServiceConsumerInfo implements DataChunk.Serializable {

    public final String title;
    public final String label;
    public final String url;

    public ServiceConsumerInfo(String title, String label, String url) {
        this.title = title;
        this.label = label;
        this.url = url;
    }

    public ServiceConsumerInfo(DataChunk dataChunk) {
        // Reads the three keys in constructor parameter order: title, label, then url.
        this(dataChunk.getString("title"), dataChunk.getString("label"), dataChunk.getString("url"));
    }

    public static ServiceConsumerInfo unwrap(DataChunkWrapper wrapper) {
        // A null wrapper yields null instead of an exception, so an optional nested chunk can be
        // passed straight in.
        return wrapper != null ? new ServiceConsumerInfo(wrapper.getDataChunk()) : null;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("title", title);
        dataChunk.put("label", label);
        dataChunk.put("url", url);
        return dataChunk;
    }
}
