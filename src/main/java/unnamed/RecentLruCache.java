/*
 * Holds up to six entries, since LruCache counts each entry as size one by default.
 */
package unnamed;

import androidx.collection.LruCache;

public final class RecentLruCache extends LruCache {
  public RecentLruCache() {
    super(6);
  }
}
