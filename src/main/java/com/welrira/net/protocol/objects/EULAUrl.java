/*
 * Immutable record of a document link, its filename and a hash string, converted to and from a
 * DataChunk under the keys url, filename and hash. fromArray maps an array of chunks to instances
 * one-to-one.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class EULAUrl implements DataChunk.Serializable {

    public final String url;
    public final String filename;
    public final String hash;


    public EULAUrl(String url, String filename, String hash) {
        this.url = url;
        this.filename = filename;
        this.hash = hash;
    }

    public EULAUrl(DataChunk dataChunk) {
        this.url = dataChunk.getString("url");
        this.filename = dataChunk.getString("filename");
        this.hash = dataChunk.getString("hash");
    }

    /**
     * Null input gives null and an empty array gives an empty array; element i of the result is
     * built from chunk i, so order is kept.
     */
    public static EULAUrl[] fromArray(DataChunk[] dataChunks) {
        if (dataChunks == null)
            return null;
        EULAUrl[] urls = new EULAUrl[dataChunks.length];
        for (int i = 0; i < dataChunks.length; i++) {
            urls[i] = new EULAUrl(dataChunks[i]);
        }
        return urls;
    }

    public String getFilename() {
        return filename;
    }

    public String getHash() {
        return hash;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("url", url);
        dataChunk.put("filename", filename);
        dataChunk.put("hash", hash);
        return dataChunk;
    }

    @Override
    public String toString() {
        return "EULAUrl [url=" + url + ", filename=" + filename + ", hash=" + hash + "]";
    }
}
