/*
 * Draws a round button with optional labels beneath it. onMeasure sizes the view from the themed
 * background's intrinsic size plus padding, adding one label row when a label is set. onDraw fits
 * a centered square for that background, draws the optional nine-patch, the round background and
 * the labels under the square, then hands the square to the subclass through drawButtonContent.
 * Every constructor runs initAttributes, which creates the paints, background and metrics that
 * measuring and drawing read. The setters do not invalidate, so their changes appear at the next
 * redraw.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public abstract class RoundButton extends View {

	public int unit;

	/**
	 * Vertical space for the label row, equal to textHeight; hasLabel decides whether onMeasure
	 * adds it and onDraw subtracts it.
	 */
	public float labelHeight;

	public TextPaint labelPaint;

	public TextPaint secondLabelPaint;

	public String labelText;
	
	public String labelSecondText;

	public boolean nightMode;

	public Drawable background;
	
	public NinePatchDrawable customBackground;

	public final Rect bgBounds = new Rect();

	/**
	 * Line height of labelPaint, descent minus ascent; ascent is negative, so ascent -30 and
	 * descent 8 give 38.
	 */
	public float textHeight;
	
	public final Rect textBounds = new Rect();

	protected boolean isBgVisible = true;

	public RoundButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initAttributes(context, attrs);
	}

	public RoundButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initAttributes(context, attrs);
	}

	public RoundButton(Context context) {
		super(context);
		this.initAttributes(context, null);
	}

	/**
	 * Called last in onDraw with the square computed for the background, so subclass content lies
	 * on top of both backgrounds and the labels.
	 */
	public abstract void drawButtonContent(Canvas canvas, Rect bounds);

	/**
	 * Places one label under the background square in one of three ways: left-aligned at the left
	 * padding, right-aligned so its measured bounds end at the right padding, or centered on the
	 * full view width. save and restoreToCount undo the translation so later drawing is not
	 * shifted.
	 */
	public final void drawLabel(Canvas canvas, String text, TextPaint paint, boolean isLeft, boolean isRight) {
		final Rect bounds = textBounds;
		
		int save = canvas.save();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		Layout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		
		int len = text.length();
		// Placement uses these tight text bounds rather than the layout; a 60 px label in a 200 px
		// view centers at x = 100 - 30 = 70.
		paint.getTextBounds(text, 0, len, bounds);
		
		float x = 0;
		if(isLeft) {
			x = getPaddingLeft();
		} else if(isRight) {
			x = getPaddingLeft() + width - bounds.width();
		} else {
			x = getWidth() / 2 - bounds.width() / 2;
		}
		
		float startX = x;
		float startY = bgBounds.bottom + textHeight;
		
		// The layout draws from its top edge, so the paint's negative ascent is added to the start
		// point textHeight below the square.
		canvas.translate(startX, startY + paint.ascent());
		layout.draw(canvas);
		canvas.restoreToCount(save);
	}

    public final void initAttributes(Context context, AttributeSet attrs) {
        Resources r = getResources();
        Resources.Theme theme = context.getTheme();
        DisplayMetrics metrics = r.getDisplayMetrics();

        float density = metrics.density;

        boolean nightModeSet = false;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NightModeController);
        if (a != null) {
            if (a.hasValue(R.styleable.NightModeController_forceNightMode)) {
                nightMode = a.getBoolean(R.styleable.NightModeController_forceNightMode, false);
                nightModeSet = true;
                a.recycle();
            }
        }

		background = r.getDrawable(ThemeUtils.getThemeResource(theme, R.attr.RoundButtonBg));
		
		labelPaint = new TextPaint();
		labelPaint.setTypeface(TypefaceFactory.get(context, r.getString(R.string.font_round_button_font)));
		labelPaint.setTextSize(r.getDimension(R.dimen.font_size_small));
		labelPaint.setAntiAlias(true);
		float descent = labelPaint.descent();
		float ascent = labelPaint.ascent();
		textHeight = descent - ascent;
				
		secondLabelPaint = new TextPaint();
		secondLabelPaint.setTypeface(TypefaceFactory.get(context, r.getString(R.string.font_round_button_font)));
		secondLabelPaint.setTextSize(r.getDimension(R.dimen.font_size_small_plus));
		secondLabelPaint.setAntiAlias(true);
		secondLabelPaint.setColor(r.getColor(R.color.font_color_orange));
		secondLabelPaint.descent();
		secondLabelPaint.ascent();
		
		// In the layout editor the controller is not asked and labelPaint keeps the default
		// TextPaint color.
		if (!isInEditMode()) {
			if (!nightModeSet) {
				nightMode = NightModeController.getInstance().isNightMode();
			}
			labelPaint.setColor(r.getColor(nightMode ? R.color.font_color_white : R.color.font_color_dark_green));
		}

        unit = (int) (1 * density);
        labelHeight = 1 * textHeight;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
    	// The customBackground attribute must resolve to a nine-patch for this cast; when absent
    	// the field is null and onDraw skips it.
    	customBackground = (NinePatchDrawable) typedArray.getDrawable(R.styleable.RoundButton_customBackground);
    }

	public final boolean hasLabel() {
		return (!TextUtils.isEmpty(labelText) || !TextUtils.isEmpty(labelSecondText));
	}
	
    @Override
	public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
        	return;
        }

		int width = getWidth();
        int height = getHeight();
        
		// The square side is the smaller of the padded width and the padded height less unit and
		// labelHeight; 200x240, no padding, unit 3, labelHeight 45 gives min(200, 192) = 192.
		int availableSpace = (int) Math.min(
				width - getPaddingLeft() - getPaddingRight(),
				height - getPaddingTop() - getPaddingBottom() - (hasLabel() ?unit + labelHeight : 0));

		boolean withLabel = this.hasLabel();
		// Continuing the example, top = (240 - 192 - 45) / 2 = 1 after the int cast, and left =
		// (200 - 192) / 2 = 4.
		int bgBoundsTop = (int) (withLabel ? (height - availableSpace - this.labelHeight) / 2 : (height - availableSpace) / 2);
		bgBounds.top = bgBoundsTop;
		bgBounds.bottom = bgBoundsTop + availableSpace;
		bgBounds.left = (width - availableSpace) / 2;
		bgBounds.right = bgBounds.left + availableSpace;
		
		if (customBackground != null) {
			customBackground.setBounds(0, 0, getWidth() - 1, getHeight() - 1);
			customBackground.draw(canvas);
		}
		
		if (isBgVisible) {
			this.background.setBounds(bgBounds);
			this.background.draw(canvas);	
		}
		
		// Two labels share one row, first on the left and second on the right; a single label is
		// centered.
		if (labelText != null && labelSecondText != null) {
			drawLabel(canvas, labelText, labelPaint, true, false);
			drawLabel(canvas, labelSecondText, secondLabelPaint, false, true);
		} else if (labelText != null) {
			drawLabel(canvas, labelText, labelPaint, false, false);
		} else if (labelSecondText != null) {
			drawLabel(canvas, labelSecondText, secondLabelPaint, false, false);
		}

		this.drawButtonContent(canvas, bgBounds);
	}
    
    @Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The label row is truncated to whole pixels; EXACTLY takes the spec size, AT_MOST caps at
		// it, UNSPECIFIED keeps this desired size.
		int width = getPaddingLeft() + getPaddingRight() + background.getIntrinsicWidth();
		int height = getPaddingTop() + getPaddingBottom() + background.getIntrinsicHeight()
				+ (this.hasLabel() ? (int) this.labelHeight : 0);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}

		setMeasuredDimension(width, height);
	}

	public void setBackgroundVisibility(boolean isBgVisible) {
		this.isBgVisible = isBgVisible;
	}
	
	public void setLabelSecondText(String labelSecondText) {
		this.labelSecondText = labelSecondText;
	}
	
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

}
