/*
 * Draws a round speed-limit sign: an outer ring, a filled inner disc and the limit number centred
 * on it. setSpeedLimit stores the text and invalidates, and onDraw parses it, drawing nothing
 * while it is null. The flag from setOpp only adds a small icon under the number, and only for
 * limits that are not multiples of ten.
 */
package pl.welrira.roger.ui.compounds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.rysiek.R;

public class DrawedSpeedLimit extends View
{
    public final Paint innerPaint;
    public final Paint outerPaint;
    public final TextPaint textPaint;
    public final Rect textBounds = new Rect();
    public final Bitmap icon;
    /**
     * Read in onDraw; setOpp does not invalidate, so a change appears on the next redraw.
     */
    public boolean opposite = false;
    public String speedLimit;
    public DrawedSpeedLimit(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(resources.getColor(R.color.c6day));
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(resources.getColor(R.color.c5day));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = metrics.density;
        textPaint.setColor(resources.getColor(R.color.hud_current_speed_text_color));
        textPaint.setTypeface(TypefaceFactory.get(context, resources.getString(R.string.font_roboto_black)));
        icon = BitmapFactory.decodeResource(resources, R.drawable.ic_distance_speed_limit);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        String speed = speedLimit;

        if (speed != null)
        {
            // The height serves as the sign's diameter and the width is not consulted. With height
            // 100 the radius is 50, the outer disc has radius 50 and the inner disc radius 40,
            // leaving a ring 10 px wide.
            int w = getHeight();
            int r = w / 2;
            canvas.drawCircle(r, r, r, outerPaint);
            canvas.drawCircle(r, r, r - w * 0.1f, innerPaint);

            // The text must be a decimal integer, because Integer.valueOf throws
            // NumberFormatException otherwise.
            int limit = Integer.valueOf(speed);
            if(limit % 10 !=0){ // a limit not divisible by 10 is shown rounded up
                limit++;
                if(opposite)
                    canvas.drawBitmap(icon,r - icon.getWidth()/2, r+w*0.26f,null);
            }
            String text = String.valueOf(limit);

            // Three or more digits get the smaller size so they fit inside the disc; with height
            // 100, "120" is drawn at size 38 and "50" at size 49.
            if(text.length()>2)
                textPaint.setTextSize(w * 0.38f);
            else
                textPaint.setTextSize(w * 0.49f);

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // x subtracts half the measured width to centre the number horizontally, and y puts
            // the baseline half the glyph-bounds height below the centre, so the digits sit
            // vertically centred.
            canvas.drawText(text,  r - textPaint.measureText(text) / 2, r + textBounds.height() / 2, textPaint);
        }

    }

    public void setOpp(boolean opp){
        opposite = opp;
    }

    public void setSpeedLimit(String speedLimit)
    {
        this.speedLimit = speedLimit;
        invalidate();
    }
}
