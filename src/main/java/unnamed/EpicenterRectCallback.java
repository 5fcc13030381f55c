package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Transition.EpicenterCallback that supports transitions based on rectangular regions.
 * <p>
 * In mode 0 the rectangle is returned as is; in other modes {@code null} and empty
 * rectangles are returned as {@code null}.
 */
public final class EpicenterRectCallback extends Transition.EpicenterCallback {

	public final Rect epicenter;

	public final int mode;

	public EpicenterRectCallback(Rect epicenter, int mode) {
		this.mode = mode;
		this.epicenter = epicenter;
	}

	@Override
	public Rect onGetEpicenter(Transition transition) {
		// Mode 0 returns the rectangle unchanged, including null or an empty one.
		if (mode == 0) {
			return epicenter;
		}
		// In any non-zero mode, an empty rectangle is treated like no epicenter.
		if (epicenter == null || epicenter.isEmpty()) {
			return null;
		}
		return epicenter;
	}

}
