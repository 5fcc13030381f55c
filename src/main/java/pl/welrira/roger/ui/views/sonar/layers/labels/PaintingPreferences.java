/*
 * Holds fixed drawing constants for road labels: category ids, label type codes, font colours and
 * a table of label colours per road category.
 */
package pl.welrira.roger.ui.views.sonar.layers.labels;

public class PaintingPreferences {

    // colors for various road categories

    public static final int ROAD_LABEL_OUTER_BORDER_COLORS = 0;
    public static final int ROAD_LABEL_INNER_BORDER_COLORS = 1;
    public static final int ROAD_LABEL_FILL_COLORS = 2;
    public static final int ROAD_LABEL_FONT_COLORS = 3;
    public static final int[][] roadLabelColors = new int[4][];

    // defintions of road categories

    public static final int ROAD_CATEGORY_INTERNATIONAL = 0;
    public static final int ROAD_CATEGORY_MOTORWAY = 1;
    public static final int ROAD_CATEGORY_EXPRESSWAY = 2;
    public static final int ROAD_CATEGORY_MAJOR_TRUNK = 3;
    public static final int ROAD_CATEGORY_MINOR_TRUNK = 4;
    public static final int ROAD_CATEGORY_REGIONAL = 5;

    /**
     * Maps a road category id to a column index: minor trunk 0, regional 1, international 2,
     * motorway 3, expressway 4, major trunk 5.
     */
    public static final int[] categoryIndices = new int[6];

    // types of labels

    public static final byte LABEL_TYPE_MAIN_STREET_NAME = -2;
    public static final byte LABEL_TYPE_STREET_NAME = -5;

    // fixed color settings for street labels

    public static final int MAIN_STREET_LABEL_FONT_COLOR = 0xFF000000;
    public static final int STREET_LABEL_FONT_COLOR = 0xFF505050;


    static {
        categoryIndices[4] = 0;
        categoryIndices[5] = 1;
        categoryIndices[0] = 2;
        categoryIndices[1] = 3;
        categoryIndices[2] = 4;
        categoryIndices[3] = 5;

        // one row per color kind, one column per road category
        roadLabelColors[ROAD_LABEL_OUTER_BORDER_COLORS] = new int[]{0xFF208020, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFF000000, 0xFF000000};
        roadLabelColors[ROAD_LABEL_INNER_BORDER_COLORS] = new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFF00, 0xFFFFFF00};
        roadLabelColors[ROAD_LABEL_FILL_COLORS] = new int[]{0xFF208020, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFFFFFF00, 0xFFFFFF00};
        roadLabelColors[ROAD_LABEL_FONT_COLORS] = new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFF000000};
    }

    /**
     * categoryIndex is a column from indexOf, not a category id. For example,
     * indexOf(ROAD_CATEGORY_MOTORWAY) is 3, so the motorway font colour is
     * getRoadLabelColor(ROAD_LABEL_FONT_COLORS, 3).
     */
    static public int getRoadLabelColor(int colorKind, int categoryIndex ) {
        return roadLabelColors[colorKind][categoryIndex];
    }

    /**
     * Defined for category ids 0 to 5 only; other values fall outside the array.
     */
    public static int indexOf(int roadCategory) {
        return categoryIndices[roadCategory];
    }

}
