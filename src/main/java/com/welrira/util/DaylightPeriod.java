/*
 * Holds one sunrise-to-sunset interval as millisecond timestamps and tests whether a given time
 * falls inside it.
 */
package com.welrira.util;

import java.util.Date;

public final class DaylightPeriod {

	public final long sunrise;
	public final long sunset;

	public DaylightPeriod(long sunrise, long sunset) {
		this.sunrise = sunrise;
		this.sunset = sunset;
	}

	public boolean contains(long time) {
		// Both ends are inclusive; a period whose sunset precedes its sunrise contains no time.
		return time >= sunrise && time <= sunset;
	}

	public long getSunrise() {
		return sunrise;
	}

	public long getSunset() {
		return sunset;
	}

	@Override
	public String toString() {
		// Date's default string form renders both instants in the default time zone.
		Date sunriseDate = new Date(sunrise);
		Date sunsetDate = new Date(sunset);

		return "Sunrise: [" + sunriseDate + "] - Sunset: [" + sunsetDate + "]";
	}
}
