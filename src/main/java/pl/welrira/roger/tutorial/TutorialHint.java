/*
 * Describes one tutorial step: the text resource to show, an optional drawable or SVG image, an
 * optional target view, a type byte that TutorialView uses to choose its layout, and a mode byte
 * that picks how the target is drawn. Equality and hashing use only the text resource id, which is
 * how TutorialController spots duplicate hints. calculatePosition fills the position array and
 * default radius from the target view's screen location before each draw.
 */
package pl.welrira.roger.tutorial;

import android.text.Layout;
import android.view.View;

public class TutorialHint {
    /**
     * Type bytes read through getmType: TYPE_TEXT_VIEW_IMAGE makes TutorialView use three sections
     * instead of two, TYPE_TEXT_IMAGE_SVG makes it render mSvg, and TYPE_TEXT_IMAGE leaves
     * position unset.
     */
    public static final byte TYPE_TEXT_VIEW = 0;
    public static final byte TYPE_TEXT_IMAGE = 1;
    public static final byte TYPE_TEXT_VIEW_IMAGE = 2;
    public static final byte TYPE_TEXT_IMAGE_SVG = 3;
    /**
     * Mode bytes, each tested by one isX method; MODE_NONE matches none of them and so gets the
     * circular cut-out in TutorialView.
     */
    public static final byte MODE_NONE = 9;
    public static final byte MODE_OVERLAY_BLUE_DOT = 10;
    public static final byte MODE_REVEAL_VIEW = 11;
    public static final byte MODE_REVEAL_CIRCLE = 12;
    public static final byte MODE_HIGHLIGHT_VIEW = 13;
    public final int stringResId;
    public final int imageResId;
    public final String mSvg;
    public final byte mType;
    public final byte mode;
    /**
     * Screen centre of the target view in pixels, status bar included; filled in place by
     * calculatePosition and returned directly by getmPosition.
     */
    public final int[] position;
    public View view;
    /**
     * Zero means unset; calculatePosition then replaces it with the smaller side of the view.
     */
    public float radius;
    public boolean imageOnTop = false;
    public Layout.Alignment mAlignment;
    public int supportImageRes = 0;
    public boolean clickableView = false;

    public TutorialHint(int stringResId, int imageResId) {
        this(stringResId, null, imageResId, TYPE_TEXT_IMAGE, MODE_NONE);
    }

    /**
     * Text-only hint of type TYPE_TEXT_IMAGE with no image id, so TutorialView falls back to
     * supportImageRes if that is set.
     */
    public TutorialHint(int stringResId, Layout.Alignment alignment) {
        this(stringResId, null, 0, TYPE_TEXT_IMAGE, MODE_NONE);
        mAlignment = alignment;
    }

    /**
     * SVG hint with no target view; isImageOnTop decides whether TutorialView puts the image above
     * or below the text.
     */
    public TutorialHint(int stringResId, String svg, boolean isImageOnTop) {
        this.position = new int[]{0, 0};
        this.radius = 0;
        imageResId = 0;
        imageOnTop = false;
        this.stringResId = stringResId;
        this.mSvg = svg;
        mType = TYPE_TEXT_IMAGE_SVG;
        mode = MODE_NONE;
        imageOnTop = isImageOnTop;
        mAlignment = Layout.Alignment.ALIGN_CENTER;
    }

    public TutorialHint(int stringResId, String svg) {
        this.position = new int[]{0, 0};
        this.radius = 0;
        imageResId = 0;
        this.stringResId = stringResId;
        this.mSvg = svg;
        mType = TYPE_TEXT_IMAGE_SVG;
        mode = MODE_NONE;
        imageOnTop = true;
        mAlignment = Layout.Alignment.ALIGN_CENTER;
    }

    public TutorialHint(int stringResId, View view, byte mode) {
        this(stringResId, view, 0, TYPE_TEXT_VIEW, mode);

    }

    public TutorialHint(int stringResId, View view, int imageResId, byte type,
                 byte mode) {
        this(stringResId, view, imageResId, type, mode, 0);
    }

    public TutorialHint(int stringResId, View view, int imageResId, byte type,
                 byte mode, int position) {
        this.position = new int[]{0, 0};
        this.radius = 0;
        imageOnTop = false;
        this.view = view;
        this.radius = 0;
        this.stringResId = stringResId;
        this.imageResId = imageResId;
        mSvg = null;
        mType = type;
        this.mode = mode;
        mAlignment = Layout.Alignment.ALIGN_CENTER;
    }

    public void calculatePosition() {
        // Does nothing without a view or for TYPE_TEXT_IMAGE, which leaves the previous position
        // in place.
        if (view != null && mType != TYPE_TEXT_IMAGE) {
            int[] realCoordinates = new int[2];
            view.getLocationOnScreen(realCoordinates);

            // Width and height are halved as ints before rounding, so a view at x 100 that is 101
            // px wide gets centre x 150.
            position[0] = realCoordinates[0]
                    + Math.round(view.getWidth() / 2);
            position[1] = realCoordinates[1]
                    + Math.round(view.getHeight() / 2);

            // A 120 by 80 view gets radius 80; a nonzero radius set through setRadius is kept.
            if (radius == 0) {
                radius = Math
                        .min(view.getWidth(), view.getHeight());
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TutorialHint other = (TutorialHint) obj;
        // Only the text id counts, so hints with different views or images but the same text are
        // equal; hashCode follows the same rule.
        return stringResId == other.stringResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public float getRadius() {
        return radius;
    }

    public int getStringResId() {
        return stringResId;
    }

    public String getSvgPath() {
        return mSvg;
    }

    public View getView() {
        return view;
    }

    public int[] getmPosition() {
        return position;
    }

    public byte getmType() {
        return mType;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + stringResId;
        return result;
    }

    public boolean isClickableView() {
        return clickableView;
    }

    public boolean isDrawDot() {
        return mode == MODE_OVERLAY_BLUE_DOT;
    }

    public boolean isHighlightView() {
        return mode == MODE_HIGHLIGHT_VIEW;
    }

    public boolean isImageOnTop() {
        return imageOnTop;
    }

    public boolean isRevealCircle() {
        return mode == MODE_REVEAL_CIRCLE;
    }

    public boolean isRevealView() {
        return mode == MODE_REVEAL_VIEW;
    }

    public void setClickableView(boolean clickableView) {
        this.clickableView = clickableView;
    }

    public TutorialHint setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Fallback image shown when the hint has no image resource of its own.
     */
    public void setSupportImageRes(int supportImageRes) {
        this.supportImageRes = supportImageRes;
    }

    public void updateView(View view) {
        this.view = view;
    }

}
