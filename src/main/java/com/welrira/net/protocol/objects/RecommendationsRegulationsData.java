/*
 * Regulations text made of a header, paragraph strings and a link with its cover text. The chunk
 * constructor reads the paragraphs as a string array and wraps it as a list. toDataChunk turns the
 * list back into an array and leaves the key out when the list is null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Arrays;
import java.util.List;

public class RecommendationsRegulationsData implements DataChunk.Serializable {
	public final String header;
	public final List paragraphs;
	public final String url;
	public final String urlCoverText;

	/**
	 * Stores the given list itself, so later changes by the caller show through getParagraphs.
	 */
	public RecommendationsRegulationsData(String header, List<String> paragraphs, String url, String urlCoverText) {
		this.header = header;
		this.paragraphs = paragraphs;
		this.url = url;
		this.urlCoverText = urlCoverText;
	}

	public RecommendationsRegulationsData(DataChunk data) {
		header = data.getString("header");
		url = data.getString("url");
		urlCoverText = data.getString("url.cover.text");
		final String[] strings = data.getStringArray("paragraphs");
		// Arrays.asList wraps the array without copying, giving a fixed-size list; a null array
		// leaves paragraphs null.
		paragraphs = strings == null ? null : Arrays.asList(strings);
	}

	/**
	 * Takes a DataChunk directly, not a DataChunkWrapper as the other unwrap methods here do; null
	 * gives null.
	 */
	public static RecommendationsRegulationsData unwrap(DataChunk chunk) {
		return chunk == null ? null : new RecommendationsRegulationsData(chunk);
	}

	public String getHeader() {
		return header;
	}

	public List<String> getParagraphs() {
		return paragraphs;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlCoverText() {
		return urlCoverText;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("header", header);
		// Paragraphs is left out when null, for example after reading a chunk that had no paragraphs.
		if (paragraphs != null) {
			result.put("paragraphs", (String[]) paragraphs.toArray(new String[0]));
		}
		result.put("url", url);
		result.put("url.cover.text", urlCoverText);
		return result;
	}
}
