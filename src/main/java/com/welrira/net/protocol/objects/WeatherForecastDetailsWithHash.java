/*
 * Wraps a WeatherForecastDetails in the ObjectWithHash container, built either from the object
 * itself or from a DataChunk. construct rebuilds the details through their chunk constructor.
 * unwrap returns null for a null wrapper and otherwise builds from the wrapper's chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class WeatherForecastDetailsWithHash extends ObjectWithHash<WeatherForecastDetails> {

	public WeatherForecastDetailsWithHash(WeatherForecastDetails obj) {
		super(obj);
	}

	public WeatherForecastDetailsWithHash(DataChunk chunk) {
		super(chunk);
	}

	@Override
	public WeatherForecastDetails construct(DataChunk chunk) {
		return new WeatherForecastDetails(chunk);
	}

	public static WeatherForecastDetailsWithHash fromObject(WeatherForecastDetails obj) {
		return new WeatherForecastDetailsWithHash(obj);
	}

	public static WeatherForecastDetailsWithHash unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new WeatherForecastDetailsWithHash(wrapper.getDataChunk()) : null;
	}

}
