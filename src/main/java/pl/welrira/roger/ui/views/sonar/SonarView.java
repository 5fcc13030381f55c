package pl.welrira.roger.ui.views.sonar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import pl.welrira.roger.localization.LocalizationProvider;
import pl.welrira.roger.ui.views.IMapSource;
import pl.welrira.roger.ui.views.animation.AnimatedView;
import pl.welrira.roger.ui.views.sonar.layers.AdsLayer;
import pl.welrira.roger.ui.views.sonar.layers.BackgroundLayer;
import pl.welrira.roger.ui.views.sonar.layers.IndicatorLayer;
import pl.welrira.roger.ui.views.sonar.layers.LabelsLayer;
import pl.welrira.roger.ui.views.sonar.layers.OnSonarStateChangeListener;
import pl.welrira.roger.ui.views.sonar.layers.RoadLayer;
import pl.welrira.roger.ui.views.sonar.layers.SonarStateLayer;
import pl.welrira.roger.ui.views.sonar.layers.WarningsLayer;

/**
 * A view displaying the sonar map, drawn as a stack of layers.
 */
public class SonarView extends AnimatedView {


	/**
	 * Arch view whose height follows this view's height.
	 */
	public SonarsArchView archView;
	
	/**
	 * Layer holding the sonar state shared with the other layers.
	 */
	public SonarStateLayer sonarStateLayer;
	
	/**
	 * A layer for displaying warnings in Sonar view.
	 */
	public WarningsLayer warningsLayer;

	/**
	 * In the layout editor no layers are added, so sonarStateLayer and warningsLayer stay null
	 * there.
	 */
	private void initLayers(Context context) {
        if (isInEditMode()) {
            return;
        }

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float scale = metrics.density; // desired pixels to device pixels ratio.

		// Two frames per second are requested for the layer animation.
		setRequestedAnimationFps(2);

		// The order in which layers are added is their drawing order; the state layer comes first
		// because every later layer reads from it.
		addLayer(this.sonarStateLayer = new SonarStateLayer(context));
		addLayer(new BackgroundLayer(context));
		addLayer(new RoadLayer(sonarStateLayer, context));

		// The warnings layer is kept in a field because the labels layer takes it as well.
		addLayer(this.warningsLayer = new WarningsLayer(sonarStateLayer));

		// Labels depend on the state and on the current warnings.
		addLayer(new LabelsLayer(sonarStateLayer, warningsLayer));
		
		// A layer for displaying advertisements.
		addLayer(new AdsLayer(sonarStateLayer));

		addLayer(new IndicatorLayer(sonarStateLayer));
	}

	public SonarView(Context context) {
		super(context);
		initLayers(context);
	}

	public SonarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayers(context);
	}

	public SonarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayers(context);
	}

	public void setLocalizationProvider(LocalizationProvider locProvider) {
		// This fails with a NullPointerException if the layers were not built, as in edit mode.
		this.sonarStateLayer.setLocalizationProvider(locProvider);
	}
	
	public void setOnSonarStateChangeLisener(OnSonarStateChangeListener listener) {
		this.sonarStateLayer.setOnSonarStateChangeListener(listener);
	}

	public SonarsArchView getArchView() {
		return archView;
	}

	public IMapSource getMapSource() {
		return sonarStateLayer.getMapSource();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Keep the arch view's height in sync with this view.
		if (archView != null) {
			this.archView.setSonarHeight(h);			
		}
	}

	public void setArchView(SonarsArchView archView) {
		this.archView = archView;
		// The arch gets the current height at once, because onSizeChanged only updates it on later
		// size changes.
		this.archView.setSonarHeight(getHeight());
	}
	
	public void clearTileCache() {
	    this.sonarStateLayer.clearTileCache();
	}
}
