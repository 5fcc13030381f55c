/*
 * Picks a display unit for a trip length and rounds that length to a step that grows with its
 * size: steps of 10 up to 500, 100 up to 3000, and 1000 beyond.
 */
package com.welrira.utils;

public class RoundingUtils {

    public static TripLengthUnit getTripLengthUnit(double tripLength) {
        return tripLength <= 1000 ? TripLengthUnit.METRE : TripLengthUnit.KILOMETRE;
    }

    public static double round(double value, double multiple) {
        return Math.round(value / multiple) * multiple;
    }

    public static double roundTripLength(double tripLength) {
        if (tripLength <= 500) {
            return round(tripLength, 10f);
        } else if (tripLength <= 3000) {
            return round(tripLength, 100f);
        } else {
            return round(tripLength, 1000f);
        }
    }

    public static double roundTripLengthKilometers(double tripLength) {
        // Converts to metres so the same steps apply; for example, 2.345 becomes 2345, which
        // rounds to 2300 and returns as 2.3.
        return roundTripLength(tripLength * 1000) / 1000;
    }

    public enum TripLengthUnit {
        METRE("m"), KILOMETRE("km");

        public final String symbol;

        TripLengthUnit(String symbol) {
            this.symbol = symbol;
        }

        public String getSymbol() {
            return symbol;
        }
    }
}
