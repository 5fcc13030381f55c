/*
 * Collects and paints street labels for a map view. computeLabels offers a road's primary name to
 * a bounded list of main labels ordered by a packed rank. It falls back to the secondary list with
 * the alternative name when the primary is missing or refused. paintLabels resets the overlap grid
 * to the canvas size and walks the main labels from highest rank down. It maps each stored
 * position through the canvas matrix and passes it to paintStreetLabel, which draws it only if its
 * text box fits into free grid cells, so earlier labels win any overlap.
 */
package pl.welrira.roger.ui.views.sonar.layers.labels;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pellevio.gui.Color;

import java.util.Enumeration;

public class LabelPainter {
    /**
     * Holds up to 40 ranked primary names; the secondary list holds up to 10.
     */
    public final LabelRankBuilder mainLabels = new LabelRankBuilder(LabelRankBuilder.NUMBER_OF_MAIN_LABELS);
    public final LabelRankBuilder secondaryLabels = new LabelRankBuilder(LabelRankBuilder.NUMBER_OF_SECONDARY_LABELS);
    public final LabelGridManager labelGrid = new LabelGridManager();
    /**
     * Scratch rectangle that every paintStreetLabel call overwrites with the current label's box.
     */
    public final Rect textBounds = new Rect();
    public final Paint textPaint = new Paint();
    public boolean nightVision;

    public LabelPainter() {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20);
    }

    public void computeLabels(Canvas viewCanvas, String pName, String altName,
                                        LabelRankBuilder.Rank sRank, LabelRankBuilder.Rank pRank,
                                        float pX, float pY) {
        // The primary name counts when non-empty; an alternative name of "/" is treated as absent.
        boolean p = pName.length() > 0;
        boolean s = !altName.equals("") && !altName.equals("/");
        if (p || s) {
            if (p) {
                int roundedPX = Math.round(pX);
                int roundedPY = Math.round(pY);
                // Only the screen part of pRank is rewritten here. With guessing off it becomes 31
                // inside the central 10 to 90 percent box of the canvas and 0 elsewhere, so roads
                // near the middle outrank those near the edges.
                pRank.updateScreenPosition(roundedPX, roundedPY, viewCanvas.getWidth(), viewCanvas.getHeight(), false);
                // p now records whether the main list accepted the name.
                p = mainLabels.updateLabels(pRank.getValue(), pName, pX, pY);
            }
            // The alternative name is ranked only when no primary name was given or the main list
            // refused it, so a road enters at most one list per call.
            if (s && !p) {
                int roundedPX = Math.round(pX);
                int roundedPY = Math.round(pY);
                sRank.updateScreenPosition(roundedPX, roundedPY, viewCanvas.getWidth(), viewCanvas.getHeight(), false);
                secondaryLabels.updateLabels(sRank.getValue(), altName, pX, pY);
            }
        }
    }

    public int getRoadCategoryIndex(String roadId)
    {
        // Null or empty ids have no category.
        if ( ( roadId == null ) || ( "".equals( roadId ) ) )
        {
            return -1;
        }

        // The first letter decides for lettered ids; for example "A4" and "d12" map to motorway,
        // "E40" to international and "S7" to expressway.
        switch ( roadId.charAt(0) )
        {
            case 'A':
            case 'M':
            case 'a':
            case 'm':
            case 'D':
                return PaintingPreferences.ROAD_CATEGORY_MOTORWAY;

            case 'E':
                return PaintingPreferences.ROAD_CATEGORY_INTERNATIONAL;

            case 'R':
            case 'S':
            case 'r':
            case 's':
                return PaintingPreferences.ROAD_CATEGORY_EXPRESSWAY;

            case 'd':
                return PaintingPreferences.ROAD_CATEGORY_MOTORWAY;

            case 'e':
                return PaintingPreferences.ROAD_CATEGORY_INTERNATIONAL;

            default:

                // Any other id is classed by its length: "12" is a major trunk, "123" a minor
                // trunk and "1234" regional. Six or more characters give -5.
                switch ( roadId.length() )
                {
                    case 1:
                    case 2:
                        return PaintingPreferences.ROAD_CATEGORY_MAJOR_TRUNK;

                    case 3:
                        return PaintingPreferences.ROAD_CATEGORY_MINOR_TRUNK;

                    case 4:
                    case 5:
                        return PaintingPreferences.ROAD_CATEGORY_REGIONAL;

                    default:

                        return -5;
                }
        }
    }


    /**
     * Empties both ranked lists before a new set of labels is collected with computeLabels.
     */
    public void init() {
        mainLabels.initialize();
        secondaryLabels.initialize();
    }

    public void initialize(int screenWidth, int screenHeight, boolean nightVision) {
        labelGrid.initialize(screenWidth, screenHeight);
        this.nightVision = nightVision;
    }

    public void paintLabels(Canvas canvas, boolean nightVision, Matrix canvasMatrix) {
        // Resizing and clearing the grid on each paint means overlap is judged only among the
        // labels of this frame.
        initialize(canvas.getWidth(), canvas.getHeight(), nightVision);
        float[] pCached = new float[2];
        final LabelRankBuilder labels = this.mainLabels;
        // The ranking yields slot indices in stored order, which is descending rank, so stronger
        // labels claim grid cells first.
        Enumeration<Integer> ranking = labels.getRanking();
        while (ranking.hasMoreElements()) {
            int designatedNumber = ranking.nextElement();
            pCached[0] = labels.getX(designatedNumber);
            pCached[1] = labels.getY(designatedNumber);
            // Stored positions are mapped in place through the canvas matrix into screen pixels
            // before painting.
            canvasMatrix.mapPoints(pCached);
            this.paintStreetLabel(canvas, pCached[0], pCached[1], labels.getLabel(designatedNumber), labels.getCategory(designatedNumber));
        }
    }

    public void paintStreetLabel(final Canvas viewCanvas, final float x, final float y, final String string, final int category) {
        final Paint paint = this.textPaint;
        final Rect bounds = this.textBounds;

        if (string != null) {
            // getTextBounds gives the box relative to the baseline origin. Shifting left and right
            // by x minus half the width, and top and bottom by y, centres the box on x with its
            // baseline at y. Example: an 80-pixel box at x = 200 gets tX = 40 and spans about 160
            // to 240.
            paint.getTextBounds(string, 0, string.length(), bounds);
            float tX = bounds.width() / 2;
            bounds.left += x - tX;
            bounds.right += x - tX;
            bounds.top += y;
            bounds.bottom += y;
        } else {
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = 0;
            bounds.bottom = 0;
        }

        // indexOf(ROAD_CATEGORY_INTERNATIONAL) is 2, so categories 3 and above take the
        // main-street style.
        final boolean drawMainStreetName = category > PaintingPreferences.indexOf(PaintingPreferences.ROAD_CATEGORY_INTERNATIONAL);
        final int labelType = drawMainStreetName ? PaintingPreferences.LABEL_TYPE_MAIN_STREET_NAME : PaintingPreferences.LABEL_TYPE_STREET_NAME;

        // cX is the left edge of the centred box; with the paint's default left alignment the
        // drawn text appears centred on x.
        int cX = Math.round(bounds.left), cY = Math.round(y);
        // Right and bottom are reduced by one because putLabel treats both ends as inclusive. A
        // label whose cells are already taken is skipped.
        if (!this.labelGrid.putLabel(bounds.left, bounds.top, bounds.right - 1, bounds.bottom - 1) || string == null || labelType >= 0) {
            return;
        }

        int fontColor;
        int borderColor;
        boolean drawBorder;

        switch (labelType) {
            // Main-street labels use black text in daylight; at night the swap below draws the
            // text in 0xFFE0E0E0.
            case PaintingPreferences.LABEL_TYPE_MAIN_STREET_NAME:
                fontColor = PaintingPreferences.MAIN_STREET_LABEL_FONT_COLOR;
                borderColor = 0xFFE0E0E0;
                drawBorder = true;
                break;

            case PaintingPreferences.LABEL_TYPE_STREET_NAME:
                if (nightVision) {
                    // Plain street labels have no border, so their night colours apply directly
                    // and are not swapped.
                    fontColor = 0xFFB6B6B6;
                    borderColor = 0xFF000000;
                } else {
                    fontColor = PaintingPreferences.STREET_LABEL_FONT_COLOR;
                    borderColor = 0xFFE0E0E0;
                }
                drawBorder = false;
                break;

            default:
                return;
        }

        // at night bordered labels use the border color for the text
        if (nightVision && drawBorder) {
            final int tmp = fontColor;
            fontColor = borderColor;
            borderColor = tmp;
        }
        // Both colours pass through Color.desaturate with an argument of 0 before the font colour
        // is set on the paint.
        fontColor = Color.desaturate(fontColor, 0);
        borderColor = Color.desaturate(borderColor, 0);
        paint.setColor(fontColor);

        viewCanvas.drawText(string, cX, cY, paint);
    }

    public void setNightVision(boolean nightVision) {
        this.nightVision = nightVision;
    }

    public void setTextSize(float textSize) {
        // The size changes the measured boxes, and with them how many grid cells each label
        // claims.
        this.textPaint.setTextSize(textSize);
    }
}
