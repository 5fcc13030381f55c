/*
 * Static one-line wrappers around platform builder calls. One of them marks a JobInfo.Builder as
 * expedited. The rest create a ContentInfo.Builder, either from a clip and source or from an
 * existing ContentInfo, or set its source, clip, link URI, extras or flags. Each setter changes
 * the builder it is given and returns nothing, so the caller keeps its own reference and calls
 * build itself.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoBuilders {
    public static void noop() {
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static ContentInfo.Builder create(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * Starts from the values already held by the given ContentInfo, so callers can change single
     * fields through the setters below.
     */
    public static ContentInfo.Builder fromInfo(ContentInfo info) {
        return new ContentInfo.Builder(info);
    }

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void setClip(ContentInfo.Builder builder, ClipData clip) {
        builder.setClip(clip);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
