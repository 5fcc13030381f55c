/*
 * Adds a voice file name to the report fields handled by AbstractReportRequest and passes the rest
 * to its constructor.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.objects.LocationHistory;

public class ReportRequest extends AbstractReportRequest {

	public ReportRequest() {
		super(65549);
	}
	
	public ReportRequest(LocationHistory userLocation, int typeId, Boolean support) {
		// The short form passes null for every optional field.
		this(userLocation, typeId, support, null, null, null, null, null);
	}
	
	public ReportRequest(LocationHistory userLocation, int typeId, Boolean support, String comment, Boolean
		cautious, Boolean active, Long wayId, String voiceFileName) {
		// cautious is narrowed to TRUE or null, so false and null are passed on the same way:
		// false becomes null.
		super(65549, userLocation, typeId, support,
			comment, cautious != null && cautious.booleanValue() ? Boolean.TRUE : null, active, wayId);
		this.storage().put("voice.file.name", voiceFileName);
	}
	
	public String getVoiceFileName() {
		return this.storage().getString("voice.file.name");
	}
	
}
