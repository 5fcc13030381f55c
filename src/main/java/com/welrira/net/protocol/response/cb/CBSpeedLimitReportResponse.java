/*
 * Report packet with opcode 1179715 that reuses CBReportResponse and can store a message under
 * "message".
 */
package com.welrira.net.protocol.response.cb;

public class CBSpeedLimitReportResponse extends CBReportResponse {

    public CBSpeedLimitReportResponse() {
        super(1179715);
    }

    public CBSpeedLimitReportResponse(String message) {
        this();
        this.storage().put("message", message);
    }
}
