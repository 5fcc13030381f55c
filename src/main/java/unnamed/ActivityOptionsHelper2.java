/*
 * Static pass-throughs to three ActivityOptions factory methods, each marked DoNotInline so
 * optimizers keep the framework call in its own method. The arguments reach the framework
 * unchanged, with no checks made here.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.util.Pair;
import android.view.View;

import androidx.annotation.DoNotInline;

public abstract class ActivityOptionsHelper2 {
    @DoNotInline
    public static ActivityOptions makeSceneTransition(Activity activity, View view, String sharedElementName) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, view, sharedElementName);
    }

    @SafeVarargs
    @DoNotInline
    public static ActivityOptions makeSceneTransitionWithPairs(Activity activity, Pair<View, String>... sharedElements) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements);
    }

    @DoNotInline
    public static ActivityOptions makeTaskLaunchBehind() {
        return ActivityOptions.makeTaskLaunchBehind();
    }
}
