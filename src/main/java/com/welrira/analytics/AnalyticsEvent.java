/*
 * Holds one analytics event: device, session, user and app identifiers, a timestamp, an event type
 * and a parameter map. Every field is final and set once by a constructor; only the map's contents
 * can change, through getParams, which returns the live map, not a copy. equals and hashCode cover
 * every field including the map, so adding a parameter after the event is placed in a hash-based
 * collection changes its hash. The no-argument constructor leaves every field null except the
 * empty map.
 */
package com.welrira.analytics;

import com.welrira.analytics.model.AnalyticsEventType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent {
	public final HashMap params;
	public final String userId;
	public final Date timestamp;
	public final String sessionId;
	public final String androidId;
	public final String brand;
	public final String version;
	public final AnalyticsEventType eventType;
	

	public AnalyticsEvent(String androidId, String sessionId, Date timestamp,
			AnalyticsEventType eventType, String version, String brand, String userId) {
		this.androidId = androidId;
		this.sessionId = sessionId;
		this.timestamp = timestamp;
		this.eventType = eventType;
		// Each event gets its own empty map, so parameters are never shared between instances.
		this.params = new HashMap();
		this.version = version;
		this.brand = brand;
		this.userId = userId;
	}
	
	public AnalyticsEvent() {
		this.androidId = null;
		this.sessionId = null;
		this.timestamp = null;
		this.eventType = null;
		this.params = new HashMap();
		this.version = null;
		this.brand = null;
		this.userId = null;
	}

	/**
	 * Callers add parameters through this map; those changes show in equals, hashCode and
	 * toString.
	 */
	public Map<String, Object> getParams() {
		return params;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		AnalyticsEvent that = (AnalyticsEvent) o;

		if (androidId != null ? !androidId.equals(that.androidId)
				: that.androidId != null)
			return false;
		if (sessionId != null ? !sessionId.equals(that.sessionId)
				: that.sessionId != null)
			return false;
		if (timestamp != null ? !timestamp.equals(that.timestamp)
				: that.timestamp != null)
			return false;
		if (eventType != that.eventType)
			return false;
		if (version != null ? !version.equals(that.version)
				: that.version != null)
			return false;
		if (brand != null ? !brand.equals(that.brand) : that.brand != null)
			return false;
		if (userId != null ? !userId.equals(that.userId) : that.userId != null)
			return false;
		// Map equality compares entries by content, so two events with equal parameters and fields
		// are equal.
		return params.equals(that.params);

	}

	@Override
	public int hashCode() {
		int result = androidId != null ? androidId.hashCode() : 0;
		result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
		result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
		result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
		result = 31 * result + (version != null ? version.hashCode() : 0);
		result = 31 * result + (brand != null ? brand.hashCode() : 0);
		// The field order differs from equals, but the same eight fields are covered, so equal
		// events get equal hashes.
		result = 31 * result + params.hashCode();
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
		return result;
	}

	public String getUserId() {
		return userId;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getBrand() {
		return brand;
	}

	public String getVersion() {
		return version;
	}

	public AnalyticsEventType getEventType() {
		return eventType;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AnalyticsEvent{");
		sb.append("androidId='").append(androidId).append('\'');
		sb.append(", sessionId='").append(sessionId).append('\'');
		sb.append(", timestamp=").append(timestamp);
		sb.append(", eventType=").append(eventType);
		sb.append(", version='").append(version).append('\'');
		sb.append(", brand='").append(brand).append('\'');
		sb.append(", params=").append(params);
		sb.append(", userId='").append(userId).append('\'');
		sb.append('}');
		return sb.toString();
	}
	
	
}
