package pl.welrira.roger.localization;

import android.location.Location;

import com.welrira.datamodel.maps.Road;

import pl.welrira.roger.ui.views.SnappedLocalization;

/**
 * This is the snapped counterpart of UnmodifiableLocalization. It also guards the road, city,
 * street and traffic-direction setters.
 */
class LocalizationUtils$UnmodifiableSnappedLocalization extends SnappedLocalization {

	/**
	 * The factory sets this to true only after setSnappedLocalization has copied the source in.
	 */
	public boolean readOnly = false;

	public LocalizationUtils$UnmodifiableSnappedLocalization() {
	}

	/**
	 * The message matches the plain variant, so the exception text does not say which wrapper
	 * threw.
	 */
	public final void checkWritable() {
		if (readOnly) {
			throw new java.lang.UnsupportedOperationException("UnmodifiableLocalization doesn't allow to use that.");
		}
	}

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

    /**
     * This blocks the base-class copy path too, so a frozen snapped instance cannot be overwritten
     * through its Localization type.
     */
    @Override
    public final void setLocalization(Localization localization) {
        checkWritable();
        super.setLocalization(localization);
    }

    @Override
    public final void setLocation(Location location, Localization$LocationSource source) {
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

    /**
     * This is the bulk copy used to fill the object; after freezing it would replace every field,
     * so it is blocked.
     */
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
