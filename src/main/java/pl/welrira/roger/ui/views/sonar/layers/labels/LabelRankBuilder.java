/*
 * Keeps a fixed-size list of labels sorted by a packed integer rank, highest in slot 0, together
 * with each label's position. Rank packs several priority fields into bit ranges, so a plain
 * integer comparison orders labels by trip membership first, then category, screen position,
 * length and the lowest field. updateLabels inserts a label by climbing from the bottom of the
 * list, evicting weaker entries, and keeps one entry per label text. initialize empties the list,
 * and the getters decode one entry by the slot index that the ranking enumeration yields.
 */
package pl.welrira.roger.ui.views.sonar.layers.labels;

import java.util.Enumeration;

public class LabelRankBuilder {
    /**
     * Array of labels' text.
     */
    protected final String[] labels;

    /**
     * Array of labels' priority (packed into single integer) associated to {@link #labels}.
     */
    protected final int[] labelRankValues;

    /**
     * Array of labels' coordinates associated to {@link #labels}.
     */
    protected final float[][] labelCoordinates;
    protected final int numberOfLabels;
    protected int labelMinElementIndex = -1;

    public LabelRankBuilder(int numberOfLabels) {
        this.numberOfLabels = numberOfLabels;
        this.labels = new String[numberOfLabels];
        this.labelRankValues = new int[numberOfLabels];
        this.labelCoordinates = new float[numberOfLabels][2];
    }

    public static final int NUMBER_OF_SECONDARY_LABELS = 10;
    public static final int NUMBER_OF_MAIN_LABELS = 40;

    /**
     * Bit layout of a rank: bits 0-2 rsPart, 3-12 length, 13-17 screen, 18-23 category, bit 24
     * part of trip.
     */
    private static final byte RSPART_MASK = 0x07; // LSB

    private static final int LENGTH_MASK = 0x03FF;

    private static final byte LENGTH_OFFSET = 3;

    private static final byte SCREEN_MASK = (byte) 0x1F;

    private static final byte SCREEN_OFFSET = 13;

    private static final byte CATEGORY_MASK = (byte) 0x3F;

    private static final byte CATEGORY_OFFSET = 18;

    private static final byte PART_OF_TRIP = 0x01;

    private static final byte PART_OF_TRIP_OFFSET = 24;

    /**
     * Label priority packed into a single integer.
     */
    public static class Rank {
        /**
         * Biggest ranks have the biggest priority.
         */
        public int value;

        public int getValue() {
            return this.value;
        }

        public Rank reset() {
            this.value = 0;
            return this;
        }

        public void setCategory(int category) {
            // Because & binds tighter than |, the old category bits are cleared and the shifted
            // value is ORed in. The argument is not masked, so the caller must keep the category
            // within 0-63 or it spills into the part-of-trip bit. Likewise length must fit 0-1023,
            // screen 0-31 and rsPart 0-7.
            value = (category << CATEGORY_OFFSET) | value & ~(CATEGORY_MASK << CATEGORY_OFFSET);
        }

        public void setLength(int length) {
            value = (length << LENGTH_OFFSET) | value & ~(LENGTH_MASK << LENGTH_OFFSET);
        }

        public void setPartOfTrip(int isPartOfTrip) {
            value = (isPartOfTrip << PART_OF_TRIP_OFFSET) | value & ~(PART_OF_TRIP << PART_OF_TRIP_OFFSET);
        }

        public void setRsPart(int v) {
            value = (v << 0) | value & ~(RSPART_MASK << 0);
        }

        public void setScreen(int v) {
            value = (v << SCREEN_OFFSET) | value & ~(SCREEN_MASK << SCREEN_OFFSET);
        }

        /**
         * Sets the screen part of the rank from how close the point lies to the middle of the screen.
         */
        public void updateScreenPosition(int scrX, int scrY, int scrScreenWidth, int scrScreenHeight, boolean guessDrivingDirection) {
            // Position as a fraction of the screen; points off screen give values below 0 or above
            // 1.
            float screenSideX = ((float) scrX / scrScreenWidth);
            float screenSideY = ((float) scrY / scrScreenHeight);
            if (guessDrivingDirection) {
                // With guessing on, the screen part is 31 times the product of the two weights. A
                // point in the middle band scores 31, and one near the left edge in the upper
                // third scores 31 * 0.3 * 0.5 = 4. A point off screen vertically scores 0.
                float screenWeightX = 1, screenWeightY = 1;
                if (screenSideX < 0 || screenSideX > 1) {
                    screenWeightX = .1f;
                } else {
                    if (screenSideX < .2 || screenSideX > .8) {
                        screenWeightX = .3f;
                    }
                }
                if (screenSideY < 0 || screenSideY > 1) {
                    screenWeightY = 0;
                } else {
                    if (screenSideY < .33 || screenSideY > .75) {
                        screenWeightY = .5f;
                    }
                }
                setScreen((int) (31 * (screenWeightY * screenWeightX)));
            } else {
                setScreen(screenSideX > .1 && screenSideX < .9 && screenSideY > .1 && screenSideY < .9 ? 31 : 0);
            }
        }
    }

    /**
     * Counts slots up to the first empty one; updateLabels keeps entries packed from slot 0, so
     * this is the number of stored labels.
     */
    public int elenemtsCount() {
        int i = 0;
        for (; i < this.labels.length; i++) {
            if (this.labels[i] == null) {
                break;
            }
        }
        return i;
    }

    public int getCategory(int designatedNumber) {
        // Masks out the field and shifts it down; for example a rank of (4 << 18) | (31 << 13)
        // gives category 4, and getScreen gives 31.
        return (this.labelRankValues[designatedNumber] & (CATEGORY_MASK << CATEGORY_OFFSET)) >> CATEGORY_OFFSET;
    }

    public final String getLabel(int designatedNumber) {
        return this.labels[designatedNumber];
    }

    public int getLength(int designatedNumber) {
        return (this.labelRankValues[designatedNumber] & (LENGTH_MASK << LENGTH_OFFSET)) >> LENGTH_OFFSET;
    }

    public Enumeration<Integer> getRanking() {
        return new LabelRankEnumeration(this);
    }

    public int getScreen(int designatedNumber) {
        return (this.labelRankValues[designatedNumber] & (SCREEN_MASK << SCREEN_OFFSET)) >> SCREEN_OFFSET;
    }

    public float getX(int designatedNumber) {
        return this.labelCoordinates[designatedNumber][0];
    }

    public float getY(int designatedNumber) {
        return this.labelCoordinates[designatedNumber][1];
    }

    /**
     * Empty slots get rank -1, below any rank built from reset() with in-range fields; coordinates
     * are left as they were.
     */
    public void initialize() {
        for (int i = 0; i < this.numberOfLabels; ++i) {
            this.labels[i] = null;
            this.labelRankValues[i] = -1;
        }
    }

    /**
     * Positive when the first slot ranks higher; ranks with in-range fields stay between -1 and
     * 2^25, so the difference cannot overflow.
     */
    public float compareLabels(int designatedNumber1, int designatedNumber2) {
        return labelRankValues[designatedNumber1] - labelRankValues[designatedNumber2];
    }

    public boolean updateLabels(int labelRank, final String label, float x, float y) {
        int lowestIndex = labels.length - 1;

        // the list is empty: the label goes first
        if (labels[0] == null) {
            labels[0] = label;
            labelRankValues[0] = labelRank;
            labelCoordinates[0][0] = x;
            labelCoordinates[0][1] = y;
            return true;
        }

        // find the slot of the same label or the first free one, else start from the last slot
        int labelSpaceIndex = 0;
        // The search stops at the slot holding the same text or at the first empty slot. When the
        // list is full and the text is new, the climb starts from the last slot, which the new
        // label must outrank.
        while (labelSpaceIndex < labels.length && labels[labelSpaceIndex] != null && !label.equals(labels[labelSpaceIndex])) {
            ++labelSpaceIndex;
        }
        if (labelSpaceIndex >= labels.length) {
            labelSpaceIndex = lowestIndex;
        }

        // Climbs toward slot 0. Each empty slot is filled either by pulling a weaker entry down
        // from above or by the new label itself, which keeps the list sorted.
        while (labelSpaceIndex >= 0) {
            // a weaker entry in this slot gives way
            if (labels[labelSpaceIndex] != null)
                if (labelRank > labelRankValues[labelSpaceIndex])
                    labels[labelSpaceIndex] = null;

            // An entry that is not beaten stays and the label is refused; this also keeps an
            // existing equal or stronger copy of the same text.
            if (labels[labelSpaceIndex] != null)
                break;

            // Example: ranks [50, 30, 20] and a new rank 40 start at empty slot 3. 20 and then 30
            // each move down one slot, and 40 lands in slot 1 because 50 is not weaker.
            if ((labelSpaceIndex > 0) && labelRank > labelRankValues[labelSpaceIndex - 1])
            {
                // the entry above is weaker: move it down and climb further
                labels[labelSpaceIndex] = labels[labelSpaceIndex - 1];
                labelRankValues[labelSpaceIndex] = labelRankValues[labelSpaceIndex - 1];
                labelCoordinates[labelSpaceIndex][0] = labelCoordinates[labelSpaceIndex - 1][0];
                labelCoordinates[labelSpaceIndex][1] = labelCoordinates[labelSpaceIndex - 1][1];

                labels[labelSpaceIndex - 1] = null;
            } else {
                labelRankValues[labelSpaceIndex] = labelRank;
                labels[labelSpaceIndex] = label;
                labelCoordinates[labelSpaceIndex][0] = x;
                labelCoordinates[labelSpaceIndex][1] = y;
                return true;
            }
            --labelSpaceIndex;
        }

        // Reached only through the break, since at slot 0 an empty slot always takes the label.
        return false;
    }
}
