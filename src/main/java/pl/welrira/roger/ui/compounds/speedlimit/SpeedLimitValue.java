/*
 * Reportable speed limits: the literal labels each button, and the short is compared in checkMode
 * and sent in reports. Names follow SL_ plus the number, which the dictionary solver's valueOf
 * lookup relies on.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

public enum SpeedLimitValue {
    SL_20("20", (short) 20),
    SL_30("30", (short) 30),
    SL_40("40", (short) 40),
    SL_50("50", (short) 50),
    SL_60("60", (short) 60),
    SL_70("70", (short) 70),
    SL_80("80", (short) 80),
    SL_90("90", (short) 90),
    SL_100("100", (short) 100),
    SL_110("110", (short) 110),
    SL_120("120", (short) 120),
    SL_140("140", (short) 140);

    public final String literal;
    public final short shortValue;

    SpeedLimitValue(final String literal, final short shortValue) {
        this.literal = literal;
        this.shortValue = shortValue;
    }

    public String getLiteral() {
        return literal;
    }

    public short getShort() {
        return shortValue;
    }
}
