/*
 * Wraps a WeatherForecastStatus in the ObjectWithHash container, built from the status or from a
 * DataChunk. construct rebuilds the status through its chunk constructor. unwrap returns null for
 * a null wrapper and otherwise builds from the wrapper's chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class WeatherForecastStatusWithHash extends ObjectWithHash<WeatherForecastStatus> {

	public WeatherForecastStatusWithHash(WeatherForecastStatus obj) {
		super(obj);
	}

	public WeatherForecastStatusWithHash(DataChunk chunk) {
		super(chunk);
	}

	@Override
	public WeatherForecastStatus construct(DataChunk chunk) {
		return new WeatherForecastStatus(chunk);
	}

	public static WeatherForecastStatusWithHash fromObject(WeatherForecastStatus obj) {
		return new WeatherForecastStatusWithHash(obj);
	}

	public static WeatherForecastStatusWithHash unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new WeatherForecastStatusWithHash(wrapper.getDataChunk()) : null;
	}

}
