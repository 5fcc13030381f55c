/*
 * Packet storing a single weather forecast chunk: the constructor serializes the forecast, and the
 * getter builds a new WeatherForecastDetails from that chunk on each call.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.WeatherForecastDetails;

/**
 * Weather forecast details.
 */
public class CBWeatherForecastDetailsResponse extends DataPacket {

	public CBWeatherForecastDetailsResponse() {
		super(1179698);
	}

	public CBWeatherForecastDetailsResponse(WeatherForecastDetails forecast) {
		this();
		
		DataChunk data = storage();
		// The forecast must be non-null, because toDataChunk is called on it directly.
		data.put("weather.forecast", forecast.toDataChunk());
	}

	public WeatherForecastDetails getWeatherForecast() {
		return new WeatherForecastDetails(storage().getChunk("weather.forecast")); 
	}
}
