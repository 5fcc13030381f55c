/*
 * Report packet with opcode 1179661 that can also store a message under "message".
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.response.ReportResponse;

public class CBReportResponse extends ReportResponse {

    public CBReportResponse() {
        super(1179661);
    }

    public CBReportResponse(String message) {
        this();
        this.storage().put("message", message);
    }

    /**
     * Lets subclasses such as CBSpeedLimitReportResponse pass their own opcode up to
     * ReportResponse.
     */
    public CBReportResponse(int opcode) {
        super(opcode);
    }

}
