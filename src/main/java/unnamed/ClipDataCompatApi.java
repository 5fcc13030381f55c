/*
 * Static pass-throughs to Intent's clip data getter and setter, marked DoNotInline so each call
 * stays in its own method.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;

import androidx.annotation.DoNotInline;

public abstract class ClipDataCompatApi {
    @DoNotInline
    public static ClipData getClipData(Intent intent) {
        return intent.getClipData();
    }

    @DoNotInline
    public static void setClipData(Intent intent, ClipData clip) {
        intent.setClipData(clip);
    }
}
