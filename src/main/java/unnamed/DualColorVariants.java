/*
 * Holds a day and a night colour integer and derives three BigFraction weights from them and a
 * parameter k; mode only changes toString.
 */
package unnamed;

import com.welrira.datamodel.maps.compact.ColorVariants;

import org.apache.commons.math3.fraction.BigFraction;

public final class DualColorVariants implements ColorVariants, ColorPalette {
   public int mode;
   public final int dayColor;
   public final int nightColor;

   public DualColorVariants(int dayColor, int nightColor, int mode) {
      this.mode = mode;
      this.dayColor = dayColor;
      this.nightColor = nightColor;
   }

   public DualColorVariants(int dayColor, int nightColor) {
      // Uses mode 1, so toString falls back to Object's default.
      this(dayColor, nightColor, 1);
   }

   @Override
   public final BigFraction[] getWeights(int k) {
      // Worked case day=1, night=1, k=0: sum=4, denominator=2*1*3*2=12, weights 0*3/12=0,
      // 3*4*2/12=2 and 1*2*4/12=2/3. Products are formed in int before BigFraction sees them; a
      // zero denominator, e.g. k=-1, makes BigFraction throw.
      int sum = k + 1 + this.getDayColor() + this.getNightColor() + k + 1;
      int sumMinusOne = sum - 1;
      int sumMinusTwo = sum - 2;
      int denominator = 2 * (k + 1) * (this.getDayColor() + this.getNightColor() + k + 1) * (sum - 2);
      return new BigFraction[]{new BigFraction((this.getDayColor() * this.getDayColor() - this.getNightColor() * this.getNightColor()) * sumMinusOne, denominator), new BigFraction(sumMinusOne * sum * sumMinusTwo, denominator), new BigFraction((k + 1 + this.getNightColor() - 1) * ((k + 1 + this.getDayColor() - 1) * 2) * sum, denominator)};
   }

   @Override
   public final int getDayColor() {
      return this.dayColor;
   }

   @Override
   public final int getNightColor() {
      return this.nightColor;
   }

   @Override
   public final String toString() {
      switch (this.mode) {
         case 0:
            return StringBuilders.appendAndBuild(new StringBuilder("<").append(this.getDayColor()).append(' '), this.getNightColor(), '>');
         default:
            return super.toString();
      }
   }
}
