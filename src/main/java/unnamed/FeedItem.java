/*
 * The owner sets startTime, duration and callback, then calls draw on each frame with the current
 * time. The x position comes from elapsed time times speed. The callback fires on the first frame
 * at or past duration.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * One pass of TextFeedView's ticker: the text scrolls from the right edge until it has left on
 * the left, then its callback runs once. A still item stands at the left edge.
 */
public final class FeedItem
{
    public final TextPaint textPaint;
    public final String text;
    public final int textWidth;
    public final float lineSpacing;
    /** Pixels per millisecond. */
    public final float speed;
    public boolean still = false;
    public long startTime;
    public long duration;
    public Runnable callback;

    public FeedItem(TextPaint textPaint, String text, int textWidth, float lineSpacing)
    {
        this.textPaint = textPaint;
        this.text = text;
        this.textWidth = textWidth;
        this.lineSpacing = lineSpacing;
        // 0.1 px per ms at density 1; e.g. density 2 gives 0.2 px per ms, which is 200 px per
        // second.
        this.speed = 0.1f * textPaint.density;
    }

    public final void draw(long now, Canvas canvas, Rect bounds)
    {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting it puts the baseline one ascent below the top. The
        // text's top then sits at bounds.top plus lineSpacing.
        float y = bounds.top - metrics.ascent + lineSpacing;
        if (still)
        {
            canvas.drawText(text, bounds.left, y, textPaint);
            return;
        }
        // Clamped, so a startTime in the future keeps the text at the right edge instead of beyond
        // it.
        long elapsed = Math.max(0L, now - startTime);
        // E.g. speed 0.2 after 1000 ms draws at bounds.right minus 200.
        float x = bounds.right - elapsed * speed;
        canvas.drawText(text, x, y, textPaint);
        if (elapsed >= duration && callback != null)
        {
            // The callback is cleared before it runs, so it fires once even if it leads to another
            // draw.
            Runnable done = callback;
            callback = null;
            done.run();
        }
    }
}
