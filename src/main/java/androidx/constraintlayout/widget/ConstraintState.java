/*
 * Reads one State element from a layout XML parser, taking its id and its constraints reference,
 * and builds a ConstraintSet by cloning that reference when it names a layout resource. The
 * regions list holds ConstraintLayoutStates.Variant objects, which indexAt tests against a point.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;

import java.util.ArrayList;

public final class ConstraintState {
    public int constraintsId;
    public ConstraintSet constraintSet;
    public final ArrayList regions;
    public int stateId;

    public ConstraintState(Context context, XmlResourceParser parser) {
        this.regions = new ArrayList();
        // -1 means no constraints attribute was read; it is also the fallback passed to
        // getResourceId below.
        this.constraintsId = -1;
        // The TypedArray must be released by the recycle call after the loop, so any early exit
        // added inside the loop has to recycle too.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.State);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.State_android_id) {
                this.stateId = typedArray.getResourceId(index, this.stateId);
                continue;
            }
            if (index != R.styleable.State_constraints) continue;
            this.constraintsId = typedArray.getResourceId(index, this.constraintsId);
            String resourceTypeName = context.getResources().getResourceTypeName(this.constraintsId);
            context.getResources().getResourceName(this.constraintsId);
            // Only a layout reference produces a ConstraintSet; for any other resource type
            // constraintSet stays null while constraintsId keeps the id.
            if (!"layout".equals(resourceTypeName)) continue;
            this.constraintSet = new ConstraintSet();
            this.constraintSet.clone(context, this.constraintsId);
        }
        typedArray.recycle();
    }

    /**
     * Regions are tested in list order and the first match wins, so overlapping variants resolve
     * to the earlier one; -1 means no region contains the point.
     */
    public final int indexAt(float x, float y) {
        int index = 0;
        while(index < this.regions.size()) {
            if (((ConstraintLayoutStates.Variant) this.regions.get(index)).match(x, y)) {
                return index;
            }
            ++index;
        }

        return -1;
    }
}
