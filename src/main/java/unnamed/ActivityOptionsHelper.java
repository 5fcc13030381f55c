/*
 * Static pass-throughs to the ActivityOptions factory methods, each marked DoNotInline so the
 * platform call stays in its own method instead of being inlined into callers.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.DoNotInline;

public abstract class ActivityOptionsHelper {

	@DoNotInline
	public static ActivityOptions createCustomAnimation(Context context, int enterResId, int i) {
		// The int i goes to makeCustomAnimation as its exit animation resource, and the other
		// arguments are passed on unchanged.
		return ActivityOptions.makeCustomAnimation(context, enterResId, i);
	}

	@DoNotInline
	public static ActivityOptions createScaleUpAnimation(View view, int i, int i2, int i3, int i4) {
		return ActivityOptions.makeScaleUpAnimation(view, i, i2, i3, i4);
	}

	@DoNotInline
	public static ActivityOptions createThumbnailScaleUpAnimation(View view, Bitmap bitmap, int i, int i2) {
		return ActivityOptions.makeThumbnailScaleUpAnimation(view, bitmap, i, i2);
	}

}
