/*
 * Keeps a coarse occupancy grid over the screen so text labels do not overlap. initialize sizes
 * the grid to about the square root of the pixel width and height and clears it. Each putLabel
 * call then turns a pixel rectangle into cell ranges and claims them only if every one is free.
 * There are two independent layers, one per label type, each with its own cells, taken-cell count
 * and list of released cells. initialize must run before the first putLabel, because it creates
 * the arrays putLabel reads.
 */
package pl.welrira.roger.ui.views.sonar.layers.labels;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class LabelGridManager {
    public final static byte TYPE_DEFAULT = 0;
    public final static byte TYPE_STREET_NUMBERS = 1;
    public int lastWidth, lastHeight;
    public int gridRows, gridColumns;
    public int cellWidth, cellHeight;
    /**
     * Indexed [type][row][column]; true means a label already covers that cell.
     */
    public boolean[][][] occupied;
    /**
     * One list per type, holding the {row, column} pairs that a refused putLabel released again.
     */
    public final ArrayList[] rollbackCells = new ArrayList[2];
    /**
     * Taken cells per type, which putLabel compares with the grid size for its cutoff.
     */
    public int[] occupiedCounts;

    public boolean putLabel(int x1, int y1, int x2, int y2) {
        return putLabel(TYPE_DEFAULT, x1, y1, x2, y2);
    }

    /**
     * Marks the grid cells covered by the rectangle. When a cell is already taken, the cells marked so far are
     * released again and false is returned. No label is accepted once more than 45% of the grid is taken.
     */
    public boolean putLabel(byte type, int x1, int y1, int x2, int y2) {
        // Example: a 33x33 grid has 1089 cells. At 500 taken cells 50000/1089 is 45, which still
        // passes. From 501 cells on the quotient is 46, and every label of that type is refused.
        if ((occupiedCounts[type] * 100) / (gridColumns * gridRows) > 45) {
            return false;
        }
        // Pixel coordinates become inclusive cell ranges, clamped to the grid; with cellWidth 33,
        // x1 = 40 and x2 = 99 give columns 1 to 3.
        int row1 = y1 / cellHeight;
        if (row1 < 0) {
            row1 = 0;
        }
        int row2 = y2 / cellHeight;
        if (row2 > occupied[type].length - 1) {
            row2 = occupied[type].length - 1;
        }
        int col1 = x1 / cellWidth;
        if (col1 < 0) {
            col1 = 0;
        }
        int col2 = x2 / cellWidth;
        if (col2 > occupied[type][0].length - 1) {
            col2 = occupied[type][0].length - 1;
        }
        // Cells are checked and marked in a single pass, row by row. At a conflict, the cells this
        // call claimed are exactly the full rows above and the cells to the left in the current
        // row.
        for (int i1 = row1; i1 <= row2; i1++) {
            boolean[] row = occupied[type][i1];
            for (int j1 = col1; j1 <= col2; j1++) {
                if (row[j1]) {
                    // Releases the full rows claimed before the conflicting row and takes their
                    // cells off the count.
                    for (int k1 = row1; k1 < i1; k1++) {
                        boolean[] clearedRow = occupied[type][k1];
                        for (int i2 = col1; i2 <= col2; i2++) {
                            clearedRow[i2] = false;
                            occupiedCounts[type]--;
                            rollbackCells[type].add(new int[]{k1, i2});
                        }
                    }

                    // Then releases the cells claimed left of the conflict in this row; the
                    // conflicting cell belongs to an earlier label and stays taken.
                    for (int l1 = col1; l1 < j1; l1++) {
                        rollbackCells[type].add(new int[]{i1, l1});
                        row[l1] = false;
                        occupiedCounts[type]--;
                    }

                    return false;
                }
                row[j1] = true;
                occupiedCounts[type]++;
            }
        }

        return true;
    }

    public void initialize(int width, int height) {
        // about sqrt(size) cells along each axis
        if(lastWidth != width){
            // Example: width 1080 gives p = 32, so 33 columns of 33 pixels span 1089 pixels and
            // cover the remainder of the integer division. Width and height must be at least 1,
            // since p = 0 would divide by zero.
            int p = (int) Math.sqrt(width);
            gridColumns = p + 1;
            cellWidth = width / p;
            lastWidth = width;
        }
        if (lastHeight != height) {
            int p = (int) Math.sqrt(height);
            gridRows = p + 1;
            cellHeight = height / p;
            lastHeight = height;
        }
        // Both type layers are reset on every call, so cells claimed for one frame never carry
        // into the next.
        for (int i = 0; i < rollbackCells.length; i++) {
            if (rollbackCells[i] == null) {
                rollbackCells[i] = new ArrayList();
            } else {
                rollbackCells[i].clear();
            }
            if (occupiedCounts == null) {
                occupiedCounts = new int[rollbackCells.length];
            } else {
                occupiedCounts[i] = 0;
            }
            // When the grid size changed, all layers are rebuilt at once with false cells;
            // otherwise the existing cells are cleared in place.
            if (occupied == null || occupied[i].length != gridRows || occupied[i][0].length != gridColumns) {
                occupied = (boolean[][][]) Array.newInstance(boolean.class, new int[]{rollbackCells.length, gridRows, gridColumns});
            } else {
                for (int r = 0; r < gridRows; r++) {
                    boolean[] row = occupied[i][r];
                    for (int c = 0; c < gridColumns; c++) {
                        row[c] = false;
                    }
                }
            }
        }
    }
}
