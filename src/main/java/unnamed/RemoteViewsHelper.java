/*
 * Static, non-inlined wrappers around RemoteViews. One passes a view id, a size unit and a size to
 * setTextViewTextSize; the other passes a view id and four paddings to setViewPadding.
 */
package unnamed;

import android.widget.RemoteViews;

import androidx.annotation.DoNotInline;

public abstract class RemoteViewsHelper
{
    @DoNotInline
    public static void setTextViewTextSize(final RemoteViews remoteViews, final int n, final int n2, final float n3) {
        remoteViews.setTextViewTextSize(n, n2, n3);
    }

    @DoNotInline
    public static void setViewPadding(final RemoteViews remoteViews, final int n, final int n2, final int n3, final int n4, final int n5) {
        remoteViews.setViewPadding(n, n2, n3, n4, n5);
    }
}
