/*
 * Collects line segments and their colours in growable arrays. drawCount counts floats, four per
 * segment, so segment k sits at points[4k] to points[4k+3] and its colour at colors[k].
 */
package unnamed;

/**
 * The sonar's road lines of one road category in one frame: segments as (x0, y0, x1, y1) in map space (km), each
 * with its colour, drawn with one width; the buffers are kept and refilled every frame.
 */
public final class RoadSegments {
    public float[] points = new float[64];
    public int[] colors = new int[16];
    public int drawCount = 0;
    public int shadeOffset = 0;
    public float width;

    public RoadSegments(float width) {
        this.width = width;
    }

    public void add(float x0, float y0, float x1, float y1, int color) {
        // Both arrays double together, so colors always keeps a quarter of the length of points
        // (64 and 16 at the start). The 17th segment finds drawCount at 64 and grows them to 128
        // and 32.
        if (drawCount + 4 > points.length) {
            points = java.util.Arrays.copyOf(points, points.length * 2);
            colors = java.util.Arrays.copyOf(colors, colors.length * 2);
        }
        // The colour is written before drawCount moves on, so drawCount / 4 is the new segment's
        // slot.
        colors[drawCount / 4] = color;
        points[drawCount++] = x0;
        points[drawCount++] = y0;
        points[drawCount++] = x1;
        points[drawCount++] = y1;
    }
}
