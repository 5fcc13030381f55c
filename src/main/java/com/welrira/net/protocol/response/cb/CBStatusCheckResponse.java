/*
 * Packet with opcode 1179654 bundling warnings, ads, a day flag, system stats and weather forecast
 * status into one body. The full constructor writes all five keys at once, and the setters can
 * overwrite three of them afterwards. Each getter reads its key back and unwraps nested chunks
 * into their types.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.AdSetWithHash;
import com.welrira.net.protocol.objects.SystemStatsWithHash;
import com.welrira.net.protocol.objects.WarningSetWithHash;
import com.welrira.net.protocol.objects.WeatherForecastStatusWithHash;

public class CBStatusCheckResponse extends DataPacket {

    public CBStatusCheckResponse() {
        super(1179654);
    }

    public CBStatusCheckResponse(WarningSetWithHash warnings, AdSetWithHash ads, boolean isDay, SystemStatsWithHash systemStats, WeatherForecastStatusWithHash weatherForecastStatus) {
        // this() runs first so the opcode is set before the body is filled.
        this();
        DataChunk body = this.storage();
        body.put("warnings", warnings);
        body.put("ads", ads);
        // The day flag is stored as a plain boolean, and getIsDay reads it with getBoolean.
        body.put("is.day", isDay);
        body.put("system.stats", systemStats);
        body.put("weather.forecast", weatherForecastStatus);
    }

    public AdSetWithHash getAds() {
        return AdSetWithHash.unwrap(this.storage().getChunk("ads"));
    }

    public boolean getIsDay() {
        return this.storage().getBoolean("is.day");
    }

    public SystemStatsWithHash getSystemStats() {
        return SystemStatsWithHash.unwrap(this.storage().getChunk("system.stats"));
    }

    public WarningSetWithHash getWarnings() {
        return WarningSetWithHash.unwrap(this.storage().getChunk("warnings"));
    }

    public WeatherForecastStatusWithHash getWeatherForecast() {
        return WeatherForecastStatusWithHash.unwrap(this.storage().getChunk("weather.forecast"));
    }

    /**
     * Each setter writes the same key the constructor uses, so calling it replaces any value given
     * at construction. Only ads, system stats and weather forecast can be set later; warnings and
     * the day flag come only from the full constructor.
     */
    public void setAds(AdSetWithHash ads) {
        this.storage().put("ads", ads);
    }

    public void setSystemStats(SystemStatsWithHash systemStats) {
        this.storage().put("system.stats", systemStats);
    }

    public void setWeatherForecast(WeatherForecastStatusWithHash forecast) {
        this.storage().put("weather.forecast", forecast);

    }
}
