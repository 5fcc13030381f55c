/*
 * Pair of ints whose equality compares both fields.
 */
package unnamed;

public final class IntPair {
   public final int first;
   public final int second;

   public IntPair(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (other != null && other instanceof IntPair) {
         IntPair pair = (IntPair)other;
         if (this.first == pair.first && this.second == pair.second) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Shifts first into the upper bits before the XOR; for (1, 2) this gives 65536 ^ 2 = 65538.
      return this.first << 16 ^ this.second;
   }
}
