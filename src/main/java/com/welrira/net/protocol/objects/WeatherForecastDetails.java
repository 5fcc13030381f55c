/*
 * Carries one weather forecast reading as immutable public fields with getters: temperatures,
 * humidity, wind, precipitation amounts, a precipitation type and an icon number. It round-trips
 * through a DataChunk. The chunk constructor reads the same keys that toDataChunk writes, and both
 * enums travel as their constant names. Those names are parsed back with valueOf.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.LinkedList;
import java.util.List;

public class WeatherForecastDetails implements DataChunk.Serializable {

	public final double temperatureC;
	public final double devPointC;
	public final double relativeHumidityPercent;
	public final double visibilityPercent;
	/**
	 * Holds DIRECTION values. The chunk constructor fills it with a LinkedList in the order the
	 * names arrive.
	 */
	public final List windDirection;
	public final double windSpeedKmH;
	public final double windSpeedGusKmH;
	public final double rainMm;
	public final double snowMm;
	public final double iceMm;
	public final double liqMm;
	public final WeatherForecastDetails.TYPE type;
	public final int icon;

	public WeatherForecastDetails(double temperatureC, double devPointC, double relativeHumidityPercent,
								  double visibilityPercent, List<WeatherForecastDetails.DIRECTION> windDirection,
								  double windSpeedKmH, double windSpeedGusKmH, double rainMm, double snowMm,
								  double iceMm, double liqMm, WeatherForecastDetails.TYPE type, int icon) {
		super();
		this.temperatureC = temperatureC;
		this.devPointC = devPointC;
		this.relativeHumidityPercent = relativeHumidityPercent;
		this.visibilityPercent = visibilityPercent;
		this.windDirection = windDirection;
		this.windSpeedKmH = windSpeedKmH;
		this.windSpeedGusKmH = windSpeedGusKmH;
		this.rainMm = rainMm;
		this.snowMm = snowMm;
		this.iceMm = iceMm;
		this.liqMm = liqMm;
		this.type = type;
		this.icon = icon;
	}

	public WeatherForecastDetails(DataChunk chunk) {
		super();
		this.temperatureC = chunk.getDouble("temperature.celsius");
		this.devPointC = chunk.getDouble("dew.point.temperature.celsius");
		this.relativeHumidityPercent = chunk.getDouble("relative.humidity%");
		// This field is read from and written to the visibility.meters key.
		this.visibilityPercent = chunk.getDouble("visibility.meters");

		// Each name must match a DIRECTION constant exactly, including case, or Enum.valueOf
		// throws IllegalArgumentException. For example, ["NE", "S"] becomes [NE, S] with the order
		// kept.
		String[] rawDirection = chunk.getStringArray("wind.directions");
		List<WeatherForecastDetails.DIRECTION> tmpDirection = new LinkedList<WeatherForecastDetails.DIRECTION>();
		for (String direction : rawDirection) {
			tmpDirection.add(WeatherForecastDetails.DIRECTION.valueOf(direction));
		}
		this.windDirection = tmpDirection;

		this.windSpeedKmH = chunk.getDouble("wind.speed.kmh");
		this.windSpeedGusKmH = chunk.getDouble("wind.speed.gus.kmh");
		this.rainMm = chunk.getDouble("rain.mm");
		this.snowMm = chunk.getDouble("snow.mm");
		this.iceMm = chunk.getDouble("ice.mm");
		this.liqMm = chunk.getDouble("liquid.mm");
		// This is case-sensitive as well: "Rain" maps to Rain, but "RAIN" makes valueOf throw.
		this.type = WeatherForecastDetails.TYPE.valueOf(chunk.getString("type"));
		this.icon = chunk.getInt("icon");
	}

	public double getDevPointC() {
		return devPointC;
	}

	public double getIceMm() {
		return iceMm;
	}

	public int getIcon() {
		return icon;
	}

	public double getLiqMm() {
		return liqMm;
	}

	public double getRainMm() {
		return rainMm;
	}

	public double getRelativeHumidityPercent() {
		return relativeHumidityPercent;
	}

	public double getSnowMm() {
		return snowMm;
	}

	public double getTemperatureC() {
		return temperatureC;
	}

	public WeatherForecastDetails.TYPE getType() {
		return type;
	}

	public double getVisibilityPercent() {
		return visibilityPercent;
	}

	public List<WeatherForecastDetails.DIRECTION> getWindDirection() {
		return windDirection;
	}

	public double getWindSpeedGusKmH() {
		return windSpeedGusKmH;
	}

	public double getWindSpeedKmH() {
		return windSpeedKmH;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("temperature.celsius", this.temperatureC);
		chunk.put("dew.point.temperature.celsius", this.devPointC);
		chunk.put("relative.humidity%", this.relativeHumidityPercent);
		chunk.put("visibility.meters", this.visibilityPercent);
		// Each direction is turned back into its name() so the chunk constructor's valueOf can
		// restore it. An empty list yields an empty string array.
		List<String> tmpWindDirection = new LinkedList<String>();
		for (WeatherForecastDetails.DIRECTION wfd : (List<WeatherForecastDetails.DIRECTION>) windDirection) {
			tmpWindDirection.add(wfd.name());
		}
		chunk.put("wind.directions", tmpWindDirection.toArray(new String[] {}));
		chunk.put("wind.speed.kmh", this.windSpeedKmH);
		chunk.put("wind.speed.gus.kmh", this.windSpeedGusKmH);
		chunk.put("rain.mm", this.rainMm);
		chunk.put("snow.mm", this.snowMm);
		chunk.put("ice.mm", this.iceMm);
		chunk.put("liquid.mm", this.liqMm);
		// type must be non-null here, since name() is called on it.
		chunk.put("type", this.type.name());
		chunk.put("icon", this.icon);
		return chunk;
	}

	/**
	 * These constant names are the wire format. Renaming one breaks reading any chunk that still
	 * holds the old name.
	 */
	public enum DIRECTION {
		N,
		S,
		E,
		W,
		NE,
		NW,
		SE,
		SW;
	}

	/**
	 * These constants are also sent by name, so renaming one breaks reading existing chunks.
	 */
	public enum TYPE {
		Rain,
		Snow,
		Hail,
		Fog,
		None
	}
}
