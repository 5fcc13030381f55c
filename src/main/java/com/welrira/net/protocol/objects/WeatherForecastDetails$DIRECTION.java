package com.welrira.net.protocol.objects;

/**
 * Constant names are the wire form for wind directions, so renaming one breaks reading stored
 * data.
 */
public enum WeatherForecastDetails$DIRECTION {
	N,
	S,
	E,
	W,
	NE,
	NW,
	SE,
	SW;
}
