/*
 * Caches icon bitmaps by URL, starting a Picasso load into an IconTarget on the first request for
 * a URL and returning whatever bitmap that target holds.
 */
package pl.welrira.roger.model.poi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import unnamed.IconTarget;
import unnamed.IconTargetMap;

public class AdIconStore {

    public final IconTargetMap iconCache = new IconTargetMap();

    public Bitmap getIcon(Context context, String url) {
        // Null or empty URLs return null without touching the cache.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        IconTargetMap icons = this.iconCache;
        IconTarget target = icons.get(url);
        if (target == null) {
            // the target is cached before loading so the same icon is requested only once
            target = new IconTarget();
            icons.put(url, target);
            Picasso.with(context).load(url).into(target);
        }
        // Read right after the load starts, so the first call for a URL may return null; later
        // calls reuse the same target.
        return target.bitmap;
    }
}
