package com.welrira.net.protocol.response;

/**
 * Storage keys shared by ReportResponse writers and readers.
 */
public interface ReportResponse$Keys {
	String MESSAGE = "message";
}
