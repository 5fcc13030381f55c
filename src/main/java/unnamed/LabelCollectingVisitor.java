/*
 * Collects labels from a map-feature traversal into a list held by the visitor. Each visited point
 * feature is appended in visit order, so the list keeps growing across visits unless callers
 * replace or clear it.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

import com.welrira.datamodel.maps.Label;
import com.welrira.datamodel.maps.PointFeature;

import java.util.ArrayList;

import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.ui.views.sonar.layers.LabelsLayer;
import pl.welrira.roger.utils.BasicMapFeatureVisitor;

public final class LabelCollectingVisitor extends BasicMapFeatureVisitor {
    public final Paint paint;
    public final RectF bounds;
    public ArrayList<Label> labels;
    public final LabelsLayer layer;
    public float scale;
    public SonarState sonarState;
    public final float[] point = new float[2];

    public LabelCollectingVisitor(LabelsLayer layer) {
        paint = new Paint();
        bounds = new RectF();
        labels = new ArrayList();
        this.layer = layer;
    }

    @Override
    public final void visitMapFeature(PointFeature feature) {
        // The cast assumes every visited point feature is a Label. Any other PointFeature subtype
        // throws ClassCastException.
        Label label = (Label) feature;
        labels.add(label);
    }
}
