/*
 * Speed-limit variant of CBReportRequest that reuses the report fields under its own code and adds
 * an old and a new Short speed limit.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.LocationHistory;

public class CBSpeedLimitReportRequest extends CBReportRequest {

	public CBSpeedLimitReportRequest() {
		super(1114179);
	}

	public CBSpeedLimitReportRequest(LocationHistory locationHistory, Boolean showDirectionDialog, Short oldSpeedLimit, Short newSpeedLimit) {
		// Fixes report type 39 and sends a null direction flag and comment; showDirectionDialog
		// fills the proposeNextRoute slot of the base constructor. Each limit is stored only when
		// non-null.
		super(1114179, locationHistory, 39, null, null, showDirectionDialog, null);
		DataChunk chunk = this.storage();
		if (oldSpeedLimit != null)
			chunk.put("old.speed.limit", oldSpeedLimit);
		if (newSpeedLimit != null)
			chunk.put("new.speed.limit", newSpeedLimit);
	}

	public Short getNewSpeedLimit() {
		return this.storage().getShort("new.speed.limit");
	}

	public Short getOldSpeedLimit() {
		return this.storage().getShort("old.speed.limit");
	}

	//@formatter:off
	public interface Keys {
		String NEW_SPEED_LIMIT = "new.speed.limit";
		String OLD_SPEED_LIMIT = "old.speed.limit";
	}
	//@formatter:on
}
