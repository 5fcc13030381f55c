/*
 * Runnable that, when run, removes the owner's request key from the entry map of the owner's
 * cache.
 */
package unnamed;

public final class RemoveEntryTask implements Runnable {
   public final CacheOwner owner;

   public RemoveEntryTask(CacheOwner owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      CacheOwner owner = this.owner;
      owner.cache.entries.remove(owner.request.getKey());
   }
}
