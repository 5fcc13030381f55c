/*
 * Response packet that carries no data, identified solely by its type code.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class AcceptedWithdrawalResignationResponse extends DataPacket {
	public AcceptedWithdrawalResignationResponse() {
		super(131111);
	}
}
