/*
 * Wraps a Localization or SnappedLocalization in a subclass whose overridden setters throw
 * UnsupportedOperationException once its readOnly flag is true. Each factory method creates the
 * subclass and loads the source into it while the flag is still false. It then raises the flag and
 * returns the wrapper. Every overridden setter runs checkWritable before delegating to the
 * superclass.
 */
package pl.welrira.roger.localization;

import pl.welrira.roger.ui.views.SnappedLocalization;

import android.location.Location;
import com.welrira.datamodel.maps.Road;
public final class LocalizationUtils {

	/**
	 * readOnly must be set after setLocalization, because that setter is itself guarded: with the
	 * flag already true it would throw and the wrapper would never get the source data.
	 */
	public static Localization unmodifiableLocalization(Localization localization) {
		LocalizationUtils.UnmodifiableLocalization unmodifiableLocalization = new LocalizationUtils.UnmodifiableLocalization();
		unmodifiableLocalization.setLocalization(localization);
		unmodifiableLocalization.readOnly = true;
		return unmodifiableLocalization;
	}

	/**
	 * Same order as the Localization overload, loading through setSnappedLocalization before the
	 * flag is raised.
	 */
	public static SnappedLocalization unmodifiableLocalization(SnappedLocalization localization) {
		LocalizationUtils.UnmodifiableSnappedLocalization unmodifiableSnappedLocalization = new LocalizationUtils.UnmodifiableSnappedLocalization();
		unmodifiableSnappedLocalization.setSnappedLocalization(localization);
		unmodifiableSnappedLocalization.readOnly = true;
		return unmodifiableSnappedLocalization;
	}

	/**
	 * Guards the position, course, speed and GPS time setters, plus the road, street name, city
	 * name and along-traffic setters.
	 */
	static class UnmodifiableSnappedLocalization extends SnappedLocalization {

		/**
		 * Starts false so the factory can fill the object; once true, each overridden setter
		 * throws.
		 */
		public boolean readOnly = false;

		public UnmodifiableSnappedLocalization() {
		}

		/**
		 * Called first in each overridden setter, so a write on a read-only instance fails before
		 * any superclass state changes.
		 */
		public final void checkWritable() {
			if (readOnly) {
				throw new java.lang.UnsupportedOperationException("UnmodifiableLocalization doesn't allow to use that.");
			}
		}

	    /**
	     * Each setter is final, so a further subclass cannot override one and skip checkWritable.
	     */
	    @Override
	    public final void setAlongTraffic(boolean alongTraffic) {
	        checkWritable();
	        super.setAlongTraffic(alongTraffic);
	    }

	    @Override
	    public final void setCityName(String cityName) {
	        checkWritable();
	        super.setCityName(cityName);
	    }

	    @Override
	    public final void setCourse(float course) {
	        checkWritable();
	        super.setCourse(course);
	    }

	    @Override
	    public final void setGpsTime(long gpsTime) {
	        checkWritable();
	        super.setGpsTime(gpsTime);
	    }

	    @Override
	    public final void setLatitude(double latitude) {
	        checkWritable();
	        super.setLatitude(latitude);
	    }

	    @Override
	    public final void setLocalization(Localization localization) {
	        checkWritable();
	        super.setLocalization(localization);
	    }

	    @Override
	    public final void setLocation(Location location, Localization.LocationSource source) {
	        checkWritable();
	        super.setLocation(location, source);
	    }

	    @Override
	    public final void setLongitude(double longitude) {
	        checkWritable();
	        super.setLongitude(longitude);
	    }

	    @Override
	    public final void setRoad(Road road) {
	        checkWritable();
	        super.setRoad(road);
	    }

	    @Override
	    public final void setSnappedLocalization(SnappedLocalization localization) {
	        checkWritable();
	        super.setSnappedLocalization(localization);
	    }

	    @Override
	    public final void setSpeed(float speed) {
	        checkWritable();
	        super.setSpeed(speed);
	    }

	    @Override
	    public final void setStreetName(String streetName) {
	        checkWritable();
	        super.setStreetName(streetName);
	    }

	}

	/**
	 * Guards position, course, speed, GPS time and receive time, as well as the bulk
	 * setLocalization and setLocation.
	 */
	static class UnmodifiableLocalization extends Localization {

		public boolean readOnly = false;

		public UnmodifiableLocalization() {
		}

		/**
		 * Same check as in the snapped variant; it is repeated because the two classes extend
		 * different bases.
		 */
		public final void checkWritable() {
			if (readOnly) {
				throw new java.lang.UnsupportedOperationException("UnmodifiableLocalization doesn't allow to use that.");
			}
		}

	    @Override
	    public final void setCourse(float course) {
	        checkWritable();
	        super.setCourse(course);
	    }

	    @Override
	    public final void setGpsTime(long gpsTime) {
	        checkWritable();
	        super.setGpsTime(gpsTime);
	    }

	    @Override
	    public final void setLatitude(double latitude) {
	        checkWritable();
	        super.setLatitude(latitude);
	    }

	    @Override
	    public final void setLocalization(Localization localization) {
	        checkWritable();
	        super.setLocalization(localization);
	    }

	    @Override
	    public final void setLocation(Location location, Localization.LocationSource source) {
	        checkWritable();
	        super.setLocation(location, source);
	    }

	    @Override
	    public final void setLongitude(double longitude) {
	        checkWritable();
	        super.setLongitude(longitude);
	    }

	    @Override
	    public final void setReceiveTime(long receiveTime) {
	        checkWritable();
	        super.setReceiveTime(receiveTime);
	    }

	    @Override
	    public final void setSpeed(float speed) {
	        checkWritable();
	        super.setSpeed(speed);
	    }

	}
}
