/*
 * Full-screen overlay that draws the controller's current hint. It dims the screen, cuts out or
 * highlights the target view, places the hint text and image in horizontal sections chosen by
 * where the target sits, and draws an OK label under a separator line. initialize measures the
 * screen once and hides the view; displayCurrentHint then shows or hides it and notifies the
 * visibility listener. Every draw recomputes the layout from scratch, and all touches go to a
 * gesture detector built on TutorialGestureListener.
 */
package pl.welrira.roger.tutorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.GestureDetectorCompat;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.rysiek.R;

import unnamed.RunnableTask;
import unnamed.TutorialGestureListener;

public class TutorialView extends View {

	private static final String TAG = "pl.welrira.roger.tutorial.TutorialView";
	public static final int DIM_COLOR = 0xCC3366CC;
	public static final int OVERLAY_COLOR = 0xCC000000;
	public Paint fillPaint;
	public Paint dotPaint;
	public Paint strokePaint;
	public Bitmap hintImage;
	public StaticLayout textLayout;
	public int textWidth;
	public TextPaint textPaint;
	public TutorialHint currentHint;
	public final Rect bounds = new Rect();
	public float density;
	public boolean landscape;
	public int contentHeight;
	public TutorialController.OnTutorialVisibilityChanged visibilityListener;
	public OnTutorialHintClickListener hintClickListener;
	public int horizontalMargin;
	public String okText;
	public int okTextOffset;
	public final Rect textBounds = new Rect();
	public float radiusScale = 1f;
	public int hintRegion; // -1 - no view, 0 - top, 1 - body, 2 - bottom
	public int textSlot;
	public int imageSlot;
	public int sectionCount;
	public final int horizontalMarginDp = 20;
	public final int verticalMarginDp = 20;
	public final float portraitTextSize = 22;
	public final float landscapeTextSize = 20;
	public int statusBarHeight = 0;
	public final Rect hitRect = new Rect();

	public TutorialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public TutorialView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public TutorialView(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Draws the background and then the view into a new ARGB_8888 bitmap of the view's current
	 * size; createBitmap throws if the view has zero width or height.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		view.draw(canvas);
		return returnedBitmap;
	}

	public final void initialize() {
		L.i(TAG, "Init");
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// Rendering uses a software layer; draw relies on clipPath with Region.Op.DIFFERENCE to
		// cut holes in the overlay.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		density = dm.density;
		// Orientation taken from pixel sizes drives the layout in draw, while the text size below
		// uses the display rotation instead.
		landscape = dm.widthPixels > dm.heightPixels;
		radiusScale = 1f;
		horizontalMargin = Math.round(horizontalMarginDp * density);
		// Text spans the screen width minus the margin on both sides, e.g. 1080 - 2 * 60 = 960 at
		// density 3.
		textWidth = dm.widthPixels - horizontalMargin * 2;

		fillPaint = new Paint();
		fillPaint.setColor(OVERLAY_COLOR);
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint();
		strokePaint.setStrokeWidth(2);
		strokePaint.setColor(0xff000000);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);

		dotPaint = new Paint();
		dotPaint.setColor(DIM_COLOR);
		dotPaint.setAntiAlias(true);
		dotPaint.setStyle(Paint.Style.FILL);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xFFFFFFFF);

		WindowManager windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int rotation = display.getRotation();
		boolean isLandscape = (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270);
		if (isLandscape) {
			textPaint.setTextSize(density * landscapeTextSize);
		} else {
			textPaint.setTextSize(density * portraitTextSize);
		}

		final Typeface roboto = Typeface.createFromAsset(getContext()
				.getAssets(), getContext().getString(R.string.font_roboto_regular));
		textPaint.setTypeface(roboto);
		okText = getResources().getString(android.R.string.ok);
		textPaint.getTextBounds(okText, 0, okText.length(), textBounds);
		okTextOffset = (!landscape) ? Math.round(verticalMarginDp * density)
				: Math.round(14 * density);

		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		// Height left above the OK strip, e.g. 1920 - 72 - 40 - 2 * 60 = 1688 for a 72 px status
		// bar, 40 px OK text and density 3 in portrait; all layout in draw divides this height.
		contentHeight = dm.heightPixels - statusBarHeight - textBounds.height()
				- 2 * okTextOffset;
		// Stays hidden until displayCurrentHint finds a hint.
		setVisibility(View.GONE);
	}

	public boolean displayCurrentHint() {
		// The hint is fetched from the controller singleton rather than passed in; the boolean
		// result becomes the controller's hintVisible.
		currentHint = TutorialController.getInstance().getCurrentHint();
		if (currentHint != null) {
			setVisibility(View.VISIBLE);
			if (visibilityListener != null) {
				visibilityListener.onTutorialGetVisible();
			}
			invalidate();
			return true;
		} else {
			setVisibility(View.GONE);
			if (visibilityListener != null) {
				visibilityListener.onTutorialGetGone();
			}
			return false;
		}
	}

	public boolean viewless = false;

	@Override
	public void draw(Canvas canvas) {

		int[] realCoordinates;

		super.draw(canvas);
		if (currentHint != null) {
			currentHint.calculatePosition();

			View hintView = currentHint.getView();

			if (currentHint.getView() != null) {
				currentHint.getView().getGlobalVisibleRect(bounds);
			}

			// Type 2 is TYPE_TEXT_VIEW_IMAGE, which gets a third section for its image.
			sectionCount = (currentHint.getmType() == 2) ? 3 : 2;

			realCoordinates = currentHint.getmPosition();

			int translucentY = realCoordinates[1];
			// E.g. contentHeight 1688 with two sections gives sectionY 844; a target centred at y
			// 1000 lands in region 1, so the text goes to slot 0 above it.
			int sectionY = contentHeight / sectionCount;
			if (hintView != null) {
				if (translucentY < sectionY) {
					hintRegion = 0;
				} else if (translucentY >= sectionY
						&& translucentY < sectionY * 2) {
					hintRegion = 1;
				} else {
					hintRegion = 2;
				}
			} else {
				hintRegion = -1;
			}

			viewless = false;

			// Text and image go into sections the target does not occupy; slot -1 means no image
			// section, and a hint without a view stacks text and image by isImageOnTop.
			switch (hintRegion) {
			case 0:
				textSlot = 1;
				if (sectionCount == 2) {
					imageSlot = -1;
				} else {
					imageSlot = 2;
				}
				break;
			case 1:
				textSlot = 0;
				if (sectionCount == 2) {
					imageSlot = -1;
				} else {
					imageSlot = 2;
				}
				break;
			case 2:
				textSlot = 0;
				imageSlot = 1;
				break;
			case -1:
				viewless = true;
				if (!currentHint.isImageOnTop()) {
					textSlot = 0;
					imageSlot = 1;
				} else {
					textSlot = 1;
					imageSlot = 0;
				}
				break;
			}

			// hintImage is cleared first, so a hint without an image draws none.
			hintImage = null;
			// Drawable hints use imageResId, falling back to supportImageRes; zero in both leaves
			// no image.
			if (currentHint.getmType() != TutorialHint.TYPE_TEXT_IMAGE_SVG) {
				int resourceId = currentHint.getImageResId();
				if (resourceId == 0) {
					resourceId = currentHint.supportImageRes;
				}
				if (resourceId != 0) {
					hintImage = BitmapFactory.decodeResource(getResources(),
							resourceId);

				}
			} else {
				// SVG hints are rendered 165 dp tall; any failure is swallowed, so the hint then
				// shows text only.
				try {
					final String svg = currentHint.getSvgPath();
					final float heightInDp = 165;
					final float heightInPixels = SVGUtils.convertDpToPixel(
							heightInDp, getContext());
					hintImage = SVGUtils.getBitmap(svg, heightInPixels);
				} catch (Exception ignore) {
				}
			}

			String hintString = getContext().getString(
					currentHint.getStringResId());
			int tW = textWidth;
			// In landscape, a viewless hint with an image gets the left half of the screen, minus
			// margins on both sides, for its text.
			if (landscape && viewless && hintImage != null) {
				tW = (getWidth() / 2) - (horizontalMargin * 2);
			}
			textLayout = new StaticLayout(hintString, textPaint, tW,
					currentHint.mAlignment, 1f, 1f, false);

			boolean dot = currentHint.isDrawDot();
			if (dot) {
				// Dot mode dims everything and paints a translucent dot, scaled by density, at the
				// target centre moved up by the status bar height.
				canvas.drawColor(OVERLAY_COLOR);
				canvas.drawCircle(realCoordinates[0], realCoordinates[1]
						- statusBarHeight, currentHint.getRadius() * density
						* radiusScale, dotPaint);
			} else {
				if (currentHint.isRevealView()) {
					canvas.save();
					// Target coordinates include the status bar, so the canvas is shifted up by
					// its height before clipping.
					canvas.translate(0, -statusBarHeight);
					Path path = new Path();
					path.addRect(bounds.left, bounds.top, bounds.right,
							bounds.bottom, Path.Direction.CW);
					// DIFFERENCE clipping dims everything except the target's visible rectangle.
					canvas.clipPath(path, Region.Op.DIFFERENCE);
					canvas.drawColor(OVERLAY_COLOR);
					canvas.restore();
				} else if (currentHint.isHighlightView()) {
					canvas.drawColor(OVERLAY_COLOR);
				} else {
					// Any other mode, MODE_NONE included, cuts a circle of the unscaled radius
					// around the target centre and outlines it.
					canvas.save();
					canvas.translate(0, -statusBarHeight);
					Path path = new Path();
					path.addCircle(realCoordinates[0], realCoordinates[1],
							currentHint.getRadius(), Path.Direction.CW);
					canvas.clipPath(path, Region.Op.DIFFERENCE);
					canvas.drawColor(OVERLAY_COLOR);
					canvas.restore();
					canvas.drawCircle(realCoordinates[0], realCoordinates[1]
							- statusBarHeight, currentHint.getRadius(),
							strokePaint);
				}
			}

			if (landscape && viewless) {

				canvas.save();
				final int border = (contentHeight / 2)
						- (textLayout.getHeight() / 2);
				canvas.translate(horizontalMargin, border);
				textLayout.draw(canvas);
				canvas.restore();
			} else {
				canvas.save();
				// Text is centred in its section: with sectionY 844 and a 200 px layout, slot 1
				// starts at 844 + 322 = 1166.
				final int border = (sectionY / 2) - (textLayout.getHeight() / 2);
				int offset = textSlot * sectionY + border;
				if (viewless) {

					// Viewless hints ignore the slots: with the image below, free height is split
					// in three, e.g. (1688 - 200 - 500) / 3 = 329; with the image on top the text
					// starts at contentHeight / 2.5; with no image it is centred.
					if (hintImage != null && !currentHint.isImageOnTop()) {
						offset = (contentHeight
								- textLayout.getHeight() - hintImage
								.getHeight()) / 3;
					} else {
						if (currentHint.isImageOnTop()) {
							offset = (int) ((float) contentHeight / 2.5);
						} else {
							offset = (contentHeight - textLayout
									.getHeight()) / 2;
						}
					}
				}
				canvas.translate(horizontalMargin, offset);
				textLayout.draw(canvas);
				canvas.restore();
			}

			if (hintImage != null) {

				if (landscape && viewless) {
					// Landscape viewless images are centred vertically and at three quarters of
					// the width.
					final int y = (contentHeight / 2)
							- (hintImage.getHeight() / 2);
					final int x = (getWidth() - (getWidth() / 4))
							- (hintImage.getWidth() / 2);
					canvas.drawBitmap(hintImage, x, y, new Paint());
				} else {
					// The image sits a third of the way into its section, e.g. slot 2 with
					// sectionY 562 and a 300 px image gives y = 1124 + 187 - 100 = 1211.
					final int border = (sectionY / 3)
							- (hintImage.getHeight() / 3);
					final int y = imageSlot * sectionY + border;
					final int x = (getWidth() / 2)
							- (hintImage.getWidth() / 2);
					canvas.drawBitmap(hintImage, x, y, new Paint());
				}
			}
			// Separator at contentHeight, with the OK label centred below it one okTextOffset
			// down.
			canvas.drawLine(getLeft(), contentHeight, getRight(), contentHeight,
					textPaint);
			canvas.drawText(okText, (getWidth() - textBounds.width()) / 2,
					contentHeight + textBounds.height() + okTextOffset,
					textPaint);

			if (currentHint.isHighlightView()) {
				// Highlight mode has already dimmed the whole screen, so a snapshot of the target
				// is drawn back at its screen position to appear above the overlay.
				final Bitmap bitmap = getBitmapFromView(currentHint.getView());
				final int[] location = new int[2];
				currentHint.getView().getLocationOnScreen(location);
				float x = location[0];
				float y = location[1];
				int resourceId = getResources().getIdentifier(
						"status_bar_height", "dimen", "android");
				int offset = 0;
				if (resourceId > 0) {
					offset = getResources().getDimensionPixelSize(resourceId);
				}
				canvas.drawBitmap(bitmap, x, y - offset, null);
			}

			if (dot) {
				// Dot mode posts dotRunnable 30 ms after each of its draws.
				postDelayed(dotRunnable, 30);
			}

		}
	}

	@Override
	public boolean performClick() {
		// Always reports the click as unhandled.
		return false;
	}

	public void setOnTutorialHintClickedListener(
			OnTutorialHintClickListener listener) {
		hintClickListener = listener;
	}

	public void setOnTutorialVisibilityChangedListener(
			TutorialController.OnTutorialVisibilityChanged listener) {
		visibilityListener = listener;
	}

	public boolean pending = false;
	public final Runnable dotRunnable = new RunnableTask(this, 5);

	public final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(
			getContext(), new TutorialGestureListener(this));

	public void noCurrentHint() {
		if (visibilityListener != null) {
			visibilityListener.onTutorialNotVisible();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Every touch is fed to the gesture detector and reported as handled.
		return true;
	}

	public interface OnTutorialHintClickListener {

		int DIR_LTR = 1;
		int DIR_RTL = 2;

		void onOkBtnClicked();

		void onSwipe(int dir);
	}
}
