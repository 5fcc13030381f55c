/*
 * Mutable record pairing a URLSpan with its URL and its start and end offsets.
 */
package unnamed;

import android.text.style.URLSpan;

public final class LinkSpanInfo {
    public String url;
    public URLSpan span;
    public int start;
    public int end;
}
