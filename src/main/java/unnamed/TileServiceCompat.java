/*
 * Static wrapper that calls TileService.startActivityAndCollapse with a PendingIntent.
 * @DoNotInline keeps the call in its own method.
 */
package unnamed;

import android.app.PendingIntent;
import android.service.quicksettings.TileService;

import androidx.annotation.DoNotInline;

public abstract class TileServiceCompat
{
    @DoNotInline
    public static void launchAndCollapse(final TileService service, PendingIntent intent)
    {
        service.startActivityAndCollapse(intent);
    }
}
