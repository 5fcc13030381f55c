/*
 * Draws map labels on the sonar view, each as a pole icon with the label name in a white,
 * black-outlined box above it. Each draw hands a fresh list to the collector and has the map
 * source's label layer visit the features in the screen box. Each collected label is then placed
 * relative to the sonar center, kept only inside the visible region and projected through the
 * perspective matrix. It is skipped when it lies near any warning the warnings layer reports as
 * visible. Labels shrink toward the top of the view.
 */
package pl.welrira.roger.ui.views.sonar.layers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.welrira.datamodel.maps.Label;
import com.welrira.net.protocol.objects.Warning;

import java.util.ArrayList;

import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.animation.BasicAnimationLayer;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.utils.Polygon;
import pl.welrira.rysiek.R;

import unnamed.LabelCollectingVisitor;

public class LabelsLayer extends BasicAnimationLayer {
	public final SonarState sonarState;
	public Paint textPaint;
	public Bitmap poleIcon;
	/**
	 * Collects labels during listFeatures and also supplies the scratch point, the bounds
	 * rectangle and the paint that draw reuses for every label.
	 */
	public final LabelCollectingVisitor labelCollector;
	public final Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	public final WarningsLayer warningsLayer;

	public LabelsLayer(final SonarState sonarState, final WarningsLayer warningsLayer) {
		this.warningsLayer = warningsLayer;
		this.sonarState = sonarState;
		labelCollector = new LabelCollectingVisitor(this);
		textPaint = new Paint();
		final float textSize = 22;
		// 22 dip converted to pixels with the sonar's density.
		textPaint.setTextSize(textSize * sonarState.getPixelsPerDip());
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		final Typeface typeface = Typeface.createFromAsset(sonarState.getContext().getAssets(), sonarState.getContext().getString(R.string.font_sonar_labels_layer));
		textPaint.setTypeface(typeface);

		poleIcon = BitmapFactory.decodeResource(sonarState.getContext().getResources(), R.drawable.ic_km_pole);
	}

	@Override
	public void draw(final Canvas canvas, final long currentTimeMillis) {
		final SonarState sonarState = this.sonarState;

		final SnappedLocalization localization = sonarState.getLocalization();
		// A new list per frame keeps labels from earlier frames out of this one.
		labelCollector.labels = new ArrayList<>();
		labelCollector.sonarState = sonarState;
		// Box padding in pixels, three dip; it is the side padding, twice its value is the top
		// padding, and it is also the gap between the text baseline and the pole.
		labelCollector.scale = sonarState.getPixelsPerDip() * 3;
		labelCollector.paint.setAntiAlias(true);
		sonarState.getMapSource().getLabelsLayer().listFeatures(sonarState.getScreenBox(), labelCollector);

		final Paint textPaint = this.textPaint;
		final Bitmap poleIcon = this.poleIcon;

		final Polygon visibleRegion = labelCollector.sonarState.getVisibleRegion();
		final Matrix pm = labelCollector.sonarState.getPerspectiveMatrix();
		final float cx = labelCollector.sonarState.getSonarCenterX(), cy = labelCollector.sonarState.getSonarCenterY();

		for (final Label label : labelCollector.labels) {
			float left = cx + DrawingUtils.lonDiffToKilometers(label.getLongitude(), localization);
			float bottom = cy + DrawingUtils.latDiffToKilometers(label.getLatitude(), localization);

			labelCollector.point[0] = left;
			labelCollector.point[1] = bottom;
			if (!visibleRegion.contains(labelCollector.point[0], labelCollector.point[1])) {
				continue;
			}

			pm.mapPoints(labelCollector.point);

			// labels too close to a visible warning are not drawn
			boolean canBeDrawn = true;
			for (Warning w : warningsLayer.getVisibleWarnings()) {
				final double distance = DrawingUtils.calculateDistance(w.getLocation().getLatitude(), w.getLocation().getLongitude(), label.getLatitude(), label.getLongitude());
				if (distance < 0.2f) {
					canBeDrawn = false;
					break;
				}
			}
			if (!canBeDrawn) {
				continue;
			}

			// The scale grows linearly with the projected y, from 0.5 at the top edge to 1.0 at
			// the bottom; y = 600 in a 1200 px tall view gives 0.75.
			final float bs = labelCollector.point[1] * 0.5f / labelCollector.sonarState.getViewHeight() + 0.5f;
			final String labelName = label.getName();

			final Rect textBounds = new Rect();
			textPaint.getTextBounds(labelName, 0, labelName.length(), textBounds);
			canvas.save();
			canvas.scale(bs, bs, labelCollector.point[0], labelCollector.point[1]);
			// The pole's bottom center sits on the projected point, and the box and text are
			// stacked above the pole's top.
			canvas.drawBitmap(poleIcon, labelCollector.point[0] - poleIcon.getWidth() / 2, labelCollector.point[1] - poleIcon.getHeight(), iconPaint);
			labelCollector.bounds.left = labelCollector.point[0] - textBounds.width() / 2 - labelCollector.scale;
			labelCollector.bounds.top = labelCollector.point[1] - poleIcon.getHeight() - textBounds.height() - labelCollector.scale * 2;
			labelCollector.bounds.right = labelCollector.point[0] - textBounds.width() / 2 + textBounds.width() + labelCollector.scale;
			labelCollector.bounds.bottom = labelCollector.point[1] - poleIcon.getHeight();

			// The shared paint's width, color and style are set before each rectangle because the
			// fill and outline passes leave different settings behind.
			labelCollector.paint.setStrokeWidth(0);
			labelCollector.paint.setColor(0xFFFFFFFF);
			labelCollector.paint.setStyle(Style.FILL);
			canvas.drawRect(labelCollector.bounds, labelCollector.paint);

			labelCollector.paint.setStrokeWidth(1);
			labelCollector.paint.setColor(0xFF000000);
			labelCollector.paint.setStyle(Style.STROKE);
			canvas.drawRect(labelCollector.bounds, labelCollector.paint);

			canvas.drawText(labelName, labelCollector.point[0] - textBounds.width() / 2, labelCollector.point[1] - poleIcon.getHeight() - labelCollector.scale, textPaint);
			// Restoring drops this label's scale so the next label starts from the unscaled
			// canvas.
			canvas.restore();
		}
	}
}
