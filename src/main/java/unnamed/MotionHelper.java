/*
 * Holds a constraint-layout Motion between a start frame and an end frame, each wrapped in its own
 * MotionWidget. updateFrame copies a ConstraintWidget's current geometry into one of the frames
 * and hands the matching widget to the motion again. The temp frame, temp widget and key cache are
 * created here but not used by updateFrame.
 */
package unnamed;

import androidx.constraintlayout.core.motion.Motion;
import androidx.constraintlayout.core.motion.MotionWidget;
import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.core.state.WidgetFrame;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class MotionHelper {
    public final Motion motion;
    public final WidgetFrame startFrame;
    public final WidgetFrame endFrame;
    public final WidgetFrame tempFrame;
    public final MotionWidget startWidget;
    public final MotionWidget endWidget;
    public final MotionWidget tempWidget;
    public final KeyCache keyCache = new KeyCache();

    {
        startFrame = new WidgetFrame();
        endFrame = new WidgetFrame();
        tempFrame = new WidgetFrame();
        startWidget = new MotionWidget(startFrame);
        endWidget = new MotionWidget(endFrame);
        tempWidget = new MotionWidget(tempFrame);
        motion = new Motion(startWidget);
        motion.setStart(startWidget);
        motion.setEnd(endWidget);
    }

    public final void updateFrame(ConstraintWidget from, int num) {
        Motion motion = this.motion;
        // num 0 refreshes the start and 1 the end; any other value does nothing, and setStart or
        // setEnd is called again after the frame update.
        if (num == 0) {
            this.startFrame.update(from);
            motion.setStart(this.startWidget);
        } else if (num == 1) {
            this.endFrame.update(from);
            motion.setEnd(this.endWidget);
        }
    }
}
