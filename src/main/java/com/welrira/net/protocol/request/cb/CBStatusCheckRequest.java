/*
 * Packet holding the user's location history, hashes for warnings, ads, system stats and weather
 * forecast, two id arrays and a mock-location flag. All three constructors funnel into the
 * eight-argument one, which writes all eight keys unconditionally after this(); the shorter forms
 * pass null for whatever they omit. The getters wrap the hash and location chunks in new objects
 * and return the arrays and the flag as stored.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.LocationHistory;

public class CBStatusCheckRequest extends DataPacket {

	public CBStatusCheckRequest() {
		super(1114118);
	}

	public CBStatusCheckRequest(
			LocationHistory locationHistory,
			ItemHash warningsHash,
			ItemHash adsHash,
			ItemHash statsHash,
			long[] warningsIds,
			long[] adsIds,
			Boolean mockLocations) {
		// Supplies null for the weather forecast hash, the only argument this overload lacks.
		this(locationHistory, warningsHash, adsHash, statsHash, null, warningsIds, adsIds, mockLocations);
	}

	public CBStatusCheckRequest(
			LocationHistory locationHistory,
			ItemHash warningsHash,
			ItemHash adsHash,
			ItemHash statsHash) {
		// Passes null for the weather hash, both id arrays and the mock-location flag.
		this(locationHistory, warningsHash, adsHash, statsHash, null, null, null, null);
	}

	public CBStatusCheckRequest(
			LocationHistory locationHistory,
			ItemHash warningsHash,
			ItemHash adsHash,
			ItemHash statsHash,
			ItemHash weatherForecastHash,
			long[] warningsIds,
			long[] adsIds,
			Boolean mockLocations) {
		this();
		this.storage().put("user.loc", locationHistory);
		this.storage().put("warnings.hash", warningsHash);
		this.storage().put("ads.hash", adsHash);
		this.storage().put("stats.hash", statsHash);
		this.storage().put("weather.forecast.hash", weatherForecastHash);
		this.storage().put("warnings.ids", warningsIds);
		this.storage().put("ads.ids", adsIds);
		this.storage().put("mock.locations", mockLocations);
	}

	public ItemHash getAdsHash() {
		return new ItemHash(this.storage().getChunk("ads.hash"));
	}

	public long[] getAdsIds() {
		return this.storage().getLongArray("ads.ids");
	}

	public Boolean getMockLocations() {
		return this.storage().getBoolean("mock.locations");
	}

	public ItemHash getSystemStatsHash() {
		return new ItemHash(this.storage().getChunk("stats.hash"));
	}

	public LocationHistory getUserLocation() {
		return new LocationHistory(this.storage().getChunk("user.loc"));
	}

	public ItemHash getWarningsHash() {
		return new ItemHash(this.storage().getChunk("warnings.hash"));
	}

	public long[] getWarningsIds() {
		return this.storage().getLongArray("warnings.ids");
	}

	public ItemHash getWeatherForecastHash() {
		DataChunk hashChunk = this.storage().getChunk("weather.forecast.hash");
		// The only hash getter that checks for a missing chunk, returning null instead of wrapping
		// it; both shorter constructors pass null for this hash.
		return hashChunk == null ? null : new ItemHash(hashChunk);
	}
}
