package com.welrira.net.protocol.objects;

/**
 * Constant names are sent as the "type" string, so renaming one breaks parsing.
 */
public enum WeatherForecastDetails$TYPE {
	Rain,
	Snow,
	Hail,
	Fog,
	None
}
