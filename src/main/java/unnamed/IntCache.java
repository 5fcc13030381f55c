/*
 * Holds a count and an int buffer with initial room for 16 values.
 */
package unnamed;

public final class IntCache {
   public int count = 0;
   public int[] buffer = new int[16];

   public IntCache() {
   }
}
