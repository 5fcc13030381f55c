/*
 * Describes one navigation maneuver: a turn code plus optional roundabout position, road name and
 * uncertainty flag. The Keys enum fixes the DataChunk key for each field, and both the chunk
 * constructor and toDataChunk go through it, so changing a key string changes reading and writing
 * together. getTurnString maps the turn code to a name, and toString builds on it.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class Maneuver implements ManeuverCueData {
    /**
     * Each constant's keyString is the exact chunk key; the constant name itself is not used in
     * the chunk.
     */
    public enum Keys {
        TURN("turn"),
        DESCENT("descent"),
        DESCENTS_TOTAL("descents.total"),
        ROAD_NAME("name"),
        UNCERTAIN("uncertain")
        ;

        public final String keyString;

        private Keys(String keyString) {
            this.keyString = keyString;
        }

        public String getKeyString() {
            return keyString;
        }
    }

    /**
     * Turn code as decoded by getTurnString, e.g. 3 for a left turn and -1 for passing a junction.
     */
    public final byte turn;
    // the index of the maneuver within the roundabout junction, if this is a roundabout
    public final Byte descent;
    // the total number of maneuvers within the roundabout junction, if this is a roundabout
    public final Byte descentsTotal;
    // the name of the road, if provided, otherwise null
    public final String roadName;
    public final Boolean uncertain;

    public Maneuver(byte turn, Byte descent, Byte descentsTotal, String roadName, Boolean uncertain) {
        this.turn = turn;
        this.descent = descent;
        this.descentsTotal = descentsTotal;
        this.roadName = roadName;
        this.uncertain = uncertain;
    }

    public Maneuver(DataChunk chunk) {
        this.turn = chunk.getByte(Keys.TURN.getKeyString());
        this.descent = chunk.getByte(Keys.DESCENT.getKeyString());
        this.descentsTotal = chunk.getByte(Keys.DESCENTS_TOTAL.getKeyString());
        this.roadName = chunk.getString(Keys.ROAD_NAME.getKeyString());
        this.uncertain = chunk.getBoolean(Keys.UNCERTAIN.getKeyString());
    }

    public Byte getDescent() {
        return descent;
    }

    public Byte getDescentsTotal() {
        return descentsTotal;
    }

    public String getRoadName() {
        return roadName;
    }

    public byte getTurn() {
        return turn;
    }

    public String getTurnString()
    {
        // Codes 0 to 8, 10, 11 and -1 have names; 9 and every other value fall to the default and
        // give null.
        switch (turn)
        {
            case 0:
                return "GO_STRAIGHT";
            case 1:
                return "TURN_SLIGHTLY_LEFT";
            case 2:
                return "TURN_SLIGHTLY_RIGHT";
            case 3:
                return "TURN_LEFT";
            case 4:
                return "TURN_RIGHT";
            case 5:
                return "TURN_SHARPLY_LEFT";
            case 6:
                return "TURN_SHARPLY_RIGHT";
            case 7:
                return "TURN_BACK";
            case 8:
                return "ROUNDABOUT_ENTER";
            case 10:
                return "HOLD_LEFT_LANE";
            case 11:
                return "HOLD_RIGHT_LANE";
            case -1:
                return "PASS_JUNCTION";
            default:
                return null;
        }
    }

    public Boolean isUncertain() {
        return uncertain;
    }

    @Override public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put(Keys.TURN.getKeyString(), turn);
        // The optional byte fields and the flag are written only when set, but the road name is
        // put even when null.
        if (descent != null) {
            dataChunk.put(Keys.DESCENT.getKeyString(), descent.byteValue());
        }
        if (descentsTotal != null) {
            dataChunk.put(Keys.DESCENTS_TOTAL.getKeyString(), descentsTotal.byteValue());
        }
        dataChunk.put(Keys.ROAD_NAME.getKeyString(), roadName);
        if (uncertain != null) {
            dataChunk.put(Keys.UNCERTAIN.getKeyString(), uncertain.booleanValue());
        }
        return dataChunk;
    }

    @Override public String toString()
    {
        String turnString = getTurnString();
        // An unnamed turn code returns here, before the roundabout fields are looked at.
        if (turnString==null)
            return "Unknown NavigationCue turn";
        // Any non-null descent selects the roundabout form, e.g. turn 8, descent 2 of 4 gives
        // ROUNDABOUT MANEUVER [ROUNDABOUT_ENTER - descent 2 / 4]; a null total prints as null.
        if (descent!=null)
            return "ROUNDABOUT MANEUVER [" + turnString + " - descent " + descent + " / " + descentsTotal + "]";
        return "MANEUVER [" + turnString + "]";
    }
}
