/*
 * Pairs a count of minutes with an optional TimeWindow, stored under keys mins and time.window.
 * equals and hashCode both use these two fields and handle a null window explicitly.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ServiceTime implements DataChunk.Serializable {
	public final int minutes;
	public final TimeWindow timeWindow;

	public ServiceTime(int minutes, TimeWindow timeWindow) {
		this.minutes = minutes;
		this.timeWindow = timeWindow;
	}

    public ServiceTime(DataChunk dataChunk) {
        this(dataChunk.getInt("mins"), TimeWindow.unwrap(dataChunk.getChunk("time.window")));
    }

    public static ServiceTime unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ServiceTime(wrapper.getDataChunk()) : null;
    }

    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass makes an instance of a subclass never equal to a plain ServiceTime,
		// and the reverse.
		if (getClass() != obj.getClass())
			return false;
		ServiceTime other = (ServiceTime) obj;
		if (minutes != other.minutes)
			return false;
		if (timeWindow == null) {
			if (other.timeWindow != null)
				return false;
		} else if (!timeWindow.equals(other.timeWindow))
			return false;
		return true;
	}

	public int getMinutes() {
		return minutes;
	}

	public TimeWindow getTimeWindow() {
		return timeWindow;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + minutes;
		// A null window contributes 0; for example, 5 minutes with no window gives 31 * (31 + 5) +
		// 0 = 1116.
		result = prime * result + ((timeWindow == null) ? 0 : timeWindow.hashCode());
		return result;
	}

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("mins", minutes);
        dataChunk.put("time.window", timeWindow);
        return dataChunk;
	}

    @Override
	public String toString() {
		// Prints as window (minutes), for example null (5) when no window is set.
		return timeWindow + " (" + minutes + ")"; 
	}

}
