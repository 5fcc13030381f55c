package pl.welrira.roger.localization;

import android.location.Location;

/**
 * A Localization whose setters throw once readOnly is true. Only the setters overridden here are
 * guarded.
 */
class LocalizationUtils$UnmodifiableLocalization extends Localization {

	/**
	 * This starts false so that the factory can fill the object before freezing it. It is public,
	 * so any code in the package can clear it again.
	 */
	public boolean readOnly = false;

	public LocalizationUtils$UnmodifiableLocalization() {
	}

	/**
	 * This is called first in every overridden setter, so a frozen instance is never changed
	 * through these methods.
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

    /**
     * This is guarded as well, because copying another localization in would replace every field
     * at once.
     */
    @Override
    public final void setLocalization(Localization localization) {
        checkWritable();
        super.setLocalization(localization);
    }

    /**
     * This is guarded because it writes several fields from a platform Location in one call.
     */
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
