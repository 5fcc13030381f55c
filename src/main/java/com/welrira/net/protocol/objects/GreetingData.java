/*
 * Holds the immutable title, content and URL of a greeting, written to and read from a DataChunk
 * under three "greeting." keys. unwrap returns null when no wrapper is given.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class GreetingData implements DataChunk.Serializable {
	
	public final String title;
	public final String content;
	public final String url;
	
	public static GreetingData unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new GreetingData(wrapper.getDataChunk()) : null;
	}
	
	public GreetingData(String title, String content, String url) {
		this.title = title;
		this.content = content;
		this.url = url;
	}
	
	/**
	 * These keys must stay identical to the ones in toDataChunk, since this constructor reads back
	 * exactly what that method writes.
	 */
	public GreetingData(DataChunk chunk) {
		this(chunk.getString("greeting.title"), chunk.getString("greeting.content"), chunk.getString("greeting.url"));
	}

	public String getGreetingContent() {
		return content;
	}

	public String getGreetingTitle() {
		return title;
	}

	public String getGreetingUrl() {
		return url;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		
		chunk.put("greeting.title", title);
		chunk.put("greeting.content", content);
		chunk.put("greeting.url", url);
		
		return chunk;
	}
}
