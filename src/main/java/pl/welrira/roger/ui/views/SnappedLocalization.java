/*
 * A Localization that also carries the street, city and road it was matched to, and whether travel
 * runs along the traffic direction, which starts true. copy and setSnappedLocalization copy the
 * base location first and then these four fields.
 */
package pl.welrira.roger.ui.views;

import com.welrira.datamodel.maps.Road;

import pl.welrira.roger.localization.Localization;

public class SnappedLocalization extends Localization {

    public String streetName;

    public String cityName;

    public Road road;

    public boolean alongTraffic = true;

    public SnappedLocalization() { }

    public SnappedLocalization(final double latitude, final double longitude, final String provider) {
        // The base location receives 0.0f for its bearing and the provider; the street
        // name is left null.
        super(latitude, longitude, 0.0f, provider);
    }

    @Override
    public SnappedLocalization copy() {
        SnappedLocalization copy = new SnappedLocalization();
        // setSnappedLocalization assigns the Road reference, so the copy and the source share one
        // Road object.
        copy.setSnappedLocalization(this);

        return copy;
    }

    public String getCityName() {
        return cityName;
    }

    public Road getRoad() {
        return road;
    }

    public String getStreetName() {
        return streetName;
    }

    public boolean isAlongTraffic() {
        return alongTraffic;
    }

    public void setAlongTraffic(final boolean alongTraffic) {
        this.alongTraffic = alongTraffic;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setRoad(final Road road) {
        this.road = road;
    }

    /**
     * The base part goes through setLocalization first; only the four extra fields are added here,
     * so a new field needs a line here to survive copy.
     */
    public void setSnappedLocalization(final SnappedLocalization snappedLocalization) {
        this.setLocalization(snappedLocalization);
        this.setStreetName(snappedLocalization.getStreetName());
        this.setCityName(snappedLocalization.getCityName());
        this.setRoad(snappedLocalization.getRoad());
        this.setAlongTraffic(snappedLocalization.isAlongTraffic());
    }

    public void setStreetName(final String streetName) {
        this.streetName = streetName;
    }

    @Override
    public String toString() {
        // The base class's toString is nested at the end under the localization key.
        return "SnappedLocalization{" +
                "streetName='" + streetName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", road=" + road +
                ", isAlongTraffic=" + alongTraffic +
                ", localization=" + super.toString() +
                '}';
    }
}
