/*
 * Fixed rectangle lists for drawing each lane line kind, read as runs of x, y, width, height. An
 * array's length divided by four gives its rectangle count. For example, LINE_4 has twelve values,
 * so three rectangles: a full-height solid at x 0 and two dashes 14 tall at x 4.
 */
package unnamed;

/**
 * The rectangles of each lane line kind (LaneLine values 1 to 7), four values each: x, y, width, height, in the
 * unscaled 6 by 40 box of LaneLinePainter. The first word of a two-line kind is the left line.
 */
public final class LaneLineShapes {
    // DASHED_LONG: two long dashes in the middle
    public static final float[] LINE_1 = {2, 2, 2, 14, 2, 24, 2, 14};
    // DOUBLE_SOLID
    public static final float[] LINE_2 = {0, 0, 2, 40, 4, 0, 2, 40};
    // SINGLE_SOLID
    public static final float[] LINE_3 = {2, 0, 2, 40};
    // SOLID_DASHED
    public static final float[] LINE_4 = {0, 0, 2, 40, 4, 2, 2, 14, 4, 24, 2, 14};
    // DASHED_SOLID
    public static final float[] LINE_5 = {0, 2, 2, 14, 0, 24, 2, 14, 4, 0, 2, 40};
    // DASHED_SHORT: four short dashes in the middle
    public static final float[] LINE_6 = {2, 2, 2, 6, 2, 12, 2, 6, 2, 22, 2, 6, 2, 32, 2, 6};
    // EDGE: one wide solid line
    public static final float[] LINE_7 = {1, 0, 4, 40};

    /**
     * Private and empty, so no instance can be made outside the class and it only holds the
     * constants.
     */
    private LaneLineShapes() {
    }
}
