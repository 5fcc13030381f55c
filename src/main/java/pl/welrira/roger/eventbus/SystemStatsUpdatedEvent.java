/*
 * Immutable event carrying system stats; the constructor rejects null with NullPointerException,
 * so subscribers can read systemStats without a null check.
 */
package pl.welrira.roger.eventbus;

import com.welrira.net.protocol.objects.SystemStats;

public class SystemStatsUpdatedEvent {

	public final SystemStats systemStats;

	public SystemStatsUpdatedEvent(SystemStats systemStats) {
		if (systemStats == null) {
			throw new NullPointerException();
		}
		this.systemStats = systemStats;
	}

	public SystemStats getSystemStats() {
		return systemStats;
	}

}
