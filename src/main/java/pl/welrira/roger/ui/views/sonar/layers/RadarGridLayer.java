/*
 * Draws a fixed radar grid for the sonar: a fan of five straight lines and three concentric rings,
 * all centred on one pivot point that lies below the view. The pivot and sizes are taken from the
 * shared SonarState on every frame, so the grid follows changes of view size and orientation.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.rysiek.R;

public class RadarGridLayer extends BasicAnimationLayer {

    public float spacing;
    public Paint paint;
    public final SonarState sonarState;
    public float intersectionHeight;

    public RadarGridLayer(SonarState sonarState) {
        this.sonarState = sonarState;
        final Resources resources = sonarState.getContext().getResources();
        final float density = resources.getDisplayMetrics().density;
        this.spacing = 5 * density;

        paint = new Paint();
        paint.setColor(resources.getColor(R.color.dark_green_50));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * sonarState.getPixelsPerDip());
        paint.setAntiAlias(true);

        intersectionHeight = resources.getDimension(R.dimen.intersection_height);
    }

    @Override
    public void draw(Canvas canvas, long currentTime) {
        final boolean horizontal = sonarState.isHorizontal();
        final int width = sonarState.getViewWidth();
        final int height = sonarState.getViewHeight();
        final float x = width / 2f;
        final float y;
        if (horizontal) {
            y = 1.5f * height;
        } else {
            // The pivot is set so that a circle of radius y around it touches the top centre of
            // the view and crosses both side edges at intersectionHeight; for example, width 1000
            // and intersectionHeight 100 give c = 1250 and y = 1300.
            final float c = width * width / (8 * intersectionHeight);
            y = intersectionHeight / 2 + c;
        }
        // hh is the angle from straight down to the bottom-right corner, seen from the pivot. The
        // lines sit in the middle of five equal slots spanning ±hh. For example, width 1000 and
        // height 600 in landscape give y = 900, hh ≈ 59°, alpha ≈ 23.6°, and lines at about 47°,
        // 24°, 0°, −24° and −47°.
        final float hh = (float) Math.toDegrees(Math.atan2(height - y, width - x)) + 90;
        final int lineCount = 5;
        final float alpha = 2 * hh / lineCount;
        final float ba = alpha / 2;
        for (int i = 0; i < lineCount; ++i) {
            final int count = canvas.save();
            final float degrees = hh - ba - alpha * i;
            canvas.rotate(degrees, x, y);
            // Before rotation this is a vertical diameter through the pivot, shortened by spacing
            // at both ends.
            canvas.drawLine(x, y - y + spacing, x, y + y - spacing, paint);
            canvas.restoreToCount(count);
        }
        final float circleX = sonarState.getViewWidth() / 2;
        final float ringSpacing = sonarState.getViewHeight() / 3;
        // ringSpacing uses int division. The top of the first ring sits half a spacing above the
        // bottom edge; for example, height 600 and y 900 give radii 400, 600 and 800, which peak
        // at 500, 300 and 100.
        final float firstRadius = ringSpacing / 2 + (y - sonarState.getViewHeight());
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(circleX, y, i * ringSpacing + firstRadius, paint);
        }
    }
}
