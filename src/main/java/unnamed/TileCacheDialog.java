/*
 * Progress dialog for a tile cache task whose kind picks its wording: kind 0 reads as a download,
 * and any other kind as a cleanup. On failure it runs the base failure handling first and then
 * shows a short toast with the count.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import org.osmdroid.tileprovider.cachemanager.CacheManager;

public final class TileCacheDialog extends CacheManager.CacheManagerDialog {
    public final int kind;
    public final Context context;

    public TileCacheDialog(Context ctx, CacheManager.CacheManagerTask task, Context toastContext, int type) {
        super(ctx, task);
        this.kind = type;
        // The toast uses this context, which can differ from the one handed to the dialog.
        this.context = toastContext;
    }

    @Override
    public final String getUITitle() {
        switch (this.kind) {
            case 0:
                return "Downloading tiles";
            default:
                return "Cleaning tiles";
        }
    }

    @Override
    public final void onTaskFailed(int errors) {
        int type = this.kind;
        Context ctx = this.context;
        switch (type) {
            case 0:
                super.onTaskFailed(errors);
                // Duration 0 is Toast.LENGTH_SHORT; e.g. 3 errors show "Loading completed with 3
                // errors.".
                Toast.makeText(ctx, "Loading completed with " + errors + " errors.", 0).show();
                return;
            default:
                super.onTaskFailed(errors);
                // For cleaning, the same count is shown as the number of tiles deleted.
                Toast.makeText(ctx, "Cleaning completed, " + errors + " tiles deleted.", 0).show();
        }
    }

}
