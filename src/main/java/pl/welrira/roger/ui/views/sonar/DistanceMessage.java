/*
 * Holds a distance, a range and a sound name as a value object with final fields, and builds
 * equality, hashing and its text form from all three.
 */
package pl.welrira.roger.ui.views.sonar;

/**
 * Represents distance information.
 */
public class DistanceMessage {
    public final float distance;
    public final float range;
    public final String soundName;

    public DistanceMessage(float distance, float range, String soundName) {
        this.distance = distance;
        this.soundName = soundName;
        this.range = range;
    }

    public float getDistance() {
        return distance;
    }

    public float getRange() {
        return range;
    }

    public String getSoundName() {
        return soundName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        // An object of another type is never equal.
        if (!(obj instanceof DistanceMessage)) {
            return false;
        }
        DistanceMessage dmobj = (DistanceMessage) obj;

        // Floats are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
        // hashCode uses the same bits, which keeps the two methods consistent.
        if (Float.floatToIntBits(dmobj.distance) != Float.floatToIntBits(distance))
            return false;

        if (Float.floatToIntBits(dmobj.range) != Float.floatToIntBits(range))
            return false;

        // Two null sound names count as equal, while a null name against a non-null one does not.
        if (dmobj.soundName == null) {
            return soundName == null;
        }

        return dmobj.soundName.equals(soundName);
    }

    @Override
    public int hashCode() {
        final int c = 31;
        int a = Float.floatToIntBits(distance);
        int b = c * (c + a) + Float.floatToIntBits(range);

        if (soundName == null) {
            // With distance 0, range 0 and no sound name, b is 31 * 31 + 0 = 961 and then 31 * 961
            // - 1 = 29790; a null name adds -1 instead of a string hash.
            b = c * b + -1;
        } else {
            b = c * b + soundName.hashCode();
        }

        return b;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DistanceMessage");
        builder.append("{");
        builder.append("distance=").append(distance);
        builder.append(", ");
        builder.append("range=").append(range);
        builder.append(", ");
        // A null sound name prints as 'null' in quotes.
        builder.append("soundName=").append('\'').append(soundName).append('\'');
        builder.append("}");
        return builder.toString();
    }
}
