/*
 * Holds a mutable position: coordinates, altitude, course, speed in km/h, GPS and receive times,
 * satellite count, a provider label and an accuracy class. It is filled from Android Location
 * fixes and copied field by field through setLocalization and copy. It is written to and read from
 * a Parcel in a fixed order, and turned into a protocol LocationInfo with speed converted back to
 * m/s.
 */
package pl.welrira.roger.localization;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.net.protocol.objects.LocationInfo;

import java.util.Date;

import unnamed.LocalizationCreator;

public class Localization implements Parcelable, Landmark {
  /**
   * The ordinal is written to parcels, so reordering the constants changes how existing parcel
   * data is read.
   */
  public enum LocationSource {
    HISTORY,
    LOW_ACCURACY,
    HIGH_ACCURACY;

    private LocationSource() {
    }
  }

  public static final Creator<Localization> CREATOR = (Creator<Localization>) new LocalizationCreator(22);
  public double altitude;
  public int satellites;
  public double latitude;
  public double longitude;
  public float course;
  public float speed;
  public long gpsTime;
  public LocationSource source;
  public String provider;
  public long receiveTime;

  /**
   * Only source is set; the numeric fields default to zero and provider to null.
   */
  public Localization() {
    this.source = LocationSource.HISTORY;
  }

  /**
   * Every field except the coordinates, course and provider is zero, and source is HISTORY.
   */
  public Localization(double latitude, double longitude, float bearing, String provider) {
    this.source = LocationSource.HISTORY;
    this.altitude = 0.0D;
    this.satellites = 0;
    this.latitude = latitude;
    this.longitude = longitude;
    this.course = bearing;
    this.speed = 0.0F;
    this.gpsTime = 0L;
    this.receiveTime = 0L;
    this.provider = provider;
  }

  @Override
  public Landmark clone() {
    return null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean isActualAndPrecise() {
    // Only fixes tagged HIGH_ACCURACY count; HISTORY and LOW_ACCURACY do not.
    return source == LocationSource.HIGH_ACCURACY;
  }

  public boolean isMockEnabled() {
    // "GPS_MOCK" is the label buildProvider assigns to fixes from a mock provider.
    return provider != null && provider.equals("GPS_MOCK");
  }

  public float distanceTo(Localization location) {
    // Only latitude and longitude are copied into temporary Android locations, so altitude is
    // ignored. The result is in metres, and a null argument throws NullPointerException.
    Location locationA = new Location("");
    locationA.setLongitude(this.longitude);
    locationA.setLatitude(this.latitude);
    Location locationB = new Location("");
    locationB.setLatitude(location.latitude);
    locationB.setLongitude(location.longitude);
    return locationA.distanceTo(locationB);
  }

  public double getAltitude() {
    return this.altitude;
  }

  public float getCourse() {
    return this.course;
  }

  public long getGpsTime() {
    return this.gpsTime;
  }

  @Override
  public double getLatitude() {
    return this.latitude;
  }

  @Override
  public String getLongName() {
    return getName();
  }

  @Override
  public double getLongitude() {
    return this.longitude;
  }

  @Override
  public String getName() {
    // Example: latitude 1.5 and longitude 2.25 give "1.5, 2.25".
    return String.valueOf(this.getLatitude()) + ", " + String.valueOf(this.getLongitude());
  }

  public String getProvider() {
    return provider;
  }

  public long getReceiveTime() {
    return receiveTime;
  }

  public int getSatellites() {
    return satellites;
  }

  public float getSpeed() {
    return speed;
  }

  public void setAltitude(double altitude) {
    this.altitude = altitude;
  }

  public void setCourse(float course) {
    this.course = course;
  }

  public void setGpsTime(long gpsTime) {
    this.gpsTime = gpsTime;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLocalization(Localization location) {
    // All ten fields are copied, including source and provider; a null argument throws
    // NullPointerException.
    this.altitude = location.getAltitude();
    this.satellites = location.getSatellites();
    this.latitude = location.getLatitude();
    this.longitude = location.getLongitude();
    this.course = location.getCourse();
    this.speed = location.getSpeed();
    this.gpsTime = location.getGpsTime();
    this.source = location.source;
    this.receiveTime = location.getReceiveTime();
    this.provider = location.getProvider();
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public void setReceiveTime(long receiveTime) {
    this.receiveTime = receiveTime;
  }

  public void setSatellites(int satellites) {
    this.satellites = satellites;
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }

  public LocationInfo toLocationInfo() {
    // Multiplying by 0.277777778 turns km/h back into m/s, so 36 km/h becomes 10 m/s; gpsTime
    // becomes a Date.
    return new LocationInfo(IntLocation.convert(this),
      this.speed * 0.277777778F, this.course, null,
      new Date(this.gpsTime), null, null, null,
      LocationInfo.Provider.getProvider(this.provider));
  }

  @Override
  public String toString() {
    return "Localization{" +
      "latitude=" + latitude +
      ", longitude=" + longitude +
      ", course=" + course +
      ", speed=" + speed +
      ", gpsTime=" + gpsTime +
      ", altitude=" + altitude +
      ", satellites=" + satellites +
      ", provider='" + provider + '\'' +
            ", receiveTime=" + receiveTime +
            ", source=" + source +
      '}';
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The field order here must match the Parcel constructor exactly, or values land in the wrong
    // fields.
    parcel.writeDouble(this.altitude);
    parcel.writeInt(this.satellites);
    parcel.writeDouble(this.latitude);
    parcel.writeDouble(this.longitude);
    parcel.writeFloat(this.course);
    parcel.writeFloat(this.speed);
    parcel.writeLong(this.gpsTime);
    // source must be non-null here, since ordinal() is called on it.
    parcel.writeInt(this.source.ordinal());
    parcel.writeLong(this.receiveTime);
    parcel.writeString(this.provider);
  }

  public Localization(Parcel in) {
    this.source = LocationSource.HISTORY;
    this.altitude = in.readDouble();
    this.satellites = in.readInt();
    this.latitude = in.readDouble();
    this.longitude = in.readDouble();
    this.course = in.readFloat();
    this.speed = in.readFloat();
    this.gpsTime = in.readLong();
    // The HISTORY default set above is always overwritten here; an ordinal outside the enum range
    // throws ArrayIndexOutOfBoundsException.
    this.source = LocationSource.values()[in.readInt()];
    this.receiveTime = in.readLong();
    this.provider = in.readString();
  }

  public void setLocation(Location androidLocation, LocationSource source) {
    // A null fix leaves every field unchanged.
    if (androidLocation == null) {
      return;
    }
    this.setAltitude(androidLocation.getAltitude());
    // The satellite count is reset to 0 because this overload receives no count.
    this.setSatellites(0);
    this.setLatitude(androidLocation.getLatitude());
    this.setLongitude(androidLocation.getLongitude());
    this.setCourse(androidLocation.getBearing());
    // Location speed is in m/s, so 10 m/s is stored as 36 km/h.
    this.setSpeed(androidLocation.getSpeed() * 3.6f);
    this.setGpsTime(androidLocation.getTime());
    // The receive time is also set to the fix time, not to the local clock.
    this.setReceiveTime(androidLocation.getTime());
    this.source = source;
    this.setProvider(this.buildProvider(androidLocation.getProvider(), androidLocation.isFromMockProvider()));
  }

  public void setLocation(Location androidLocation, LocationSource source, int satellites) {
    if (androidLocation == null) {
      return;
    }
    this.setAltitude(androidLocation.getAltitude());
    // Works like the two-argument form but stores the given satellite count.
    this.setSatellites(satellites);
    this.setLatitude(androidLocation.getLatitude());
    this.setLongitude(androidLocation.getLongitude());
    this.setCourse(androidLocation.getBearing());
    this.setSpeed(androidLocation.getSpeed() * 3.6f);
    this.setGpsTime(androidLocation.getTime());
    this.setReceiveTime(androidLocation.getTime());
    this.source = source;
    this.setProvider(this.buildProvider(androidLocation.getProvider(), androidLocation.isFromMockProvider()));
  }

  public String buildProvider(String provider, boolean fromMockProvider) {
    // Mock takes precedence over the provider name; anything other than "fused" (any case) maps to "GPS".
    if (fromMockProvider)
      return "GPS_MOCK";
    if ("fused".equalsIgnoreCase(provider)) {
      return "FUSED";
    } else {
      return "GPS";
    }
  }

  public Localization copy() {
    // The result is a separate object with only primitive and String fields, so later changes to
    // either side do not affect the other.
    Localization result = new Localization();
    result.setLocalization(this);
    return result;
  }
}
