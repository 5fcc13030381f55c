/*
 * Immutable help-page content made of two URIs, two description strings and an optional HTML
 * disclaimer. The field constructors require the first four to be non-null and let disclaimerHtml
 * be null. The chunk form round-trips through toDataChunk under dotted keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PzuDriveHelpPage implements DataChunk.Serializable {
	public final String regulationsUri;
	public final String pzuDriveUri;
	public final String lawfullyDrivingDescription;
	public final String smoothDrivingDescription;
	/**
	 * The one optional field; the four-argument constructor leaves it null.
	 */
	public final String disclaimerHtml;

	public PzuDriveHelpPage(String regulationsUri, String pzuDriveUri, String lawfullyDrivingDescription, String smoothDrivingDescription) {
		this(regulationsUri, pzuDriveUri, lawfullyDrivingDescription, smoothDrivingDescription, null);
	}
	
	/**
	 * Throws NullPointerException for the first null among the four required strings, in parameter
	 * order. disclaimerHtml is stored without a check.
	 */
	public PzuDriveHelpPage(String regulationsUri, String pzuDriveUri, String lawfullyDrivingDescription, String smoothDrivingDescription, String disclaimerHtml) {
		if (regulationsUri == null) {
			throw new NullPointerException("regulationsUri is null");
		}
		if (pzuDriveUri == null) {
			throw new NullPointerException("pzuDriveUri is null");
		}
		if (lawfullyDrivingDescription == null) {
			throw new NullPointerException("lawfullyDrivingDescription is null");
		}
		if (smoothDrivingDescription == null) {
			throw new NullPointerException("smoothDrivingDescription is null");
		}
		this.regulationsUri = regulationsUri;
		this.pzuDriveUri = pzuDriveUri;
		this.lawfullyDrivingDescription = lawfullyDrivingDescription;
		this.smoothDrivingDescription = smoothDrivingDescription;
		this.disclaimerHtml = disclaimerHtml;
	}
	/**
	 * Reads the five keys that toDataChunk writes, without the null checks of the other
	 * constructor.
	 */
	public PzuDriveHelpPage(DataChunk data) {
		regulationsUri = data.getString("regulations.uri");
		pzuDriveUri = data.getString("pzu.drive.uri");
		lawfullyDrivingDescription = data.getString("lawfully.driving.description");
		smoothDrivingDescription = data.getString("smooth.driving.description");
		disclaimerHtml = data.getString("disclaimer.html");
	}

	public static PzuDriveHelpPage unwrap(DataChunkWrapper object) {
		return object != null ? new PzuDriveHelpPage(object.getDataChunk()) : null;
	}

	public String getDisclaimerHtml() {
		return disclaimerHtml;
	}

	public String getLawfullyDrivingDescription() {
		return lawfullyDrivingDescription;
	}

	public String getPzuDriveUri() {
		return pzuDriveUri;
	}

	public String getRegulationsUri() {
		return regulationsUri;
	}

	public String getSmoothDrivingDescription() {
		return smoothDrivingDescription;
	}

	/**
	 * Writes all five fields, including a disclaimer that is null.
	 */
	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("regulations.uri", regulationsUri);
		result.put("pzu.drive.uri", pzuDriveUri);
		result.put("lawfully.driving.description", lawfullyDrivingDescription);
		result.put("smooth.driving.description", smoothDrivingDescription);
		result.put("disclaimer.html", disclaimerHtml);
		return result;
	}
}
