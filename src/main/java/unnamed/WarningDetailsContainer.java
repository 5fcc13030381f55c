/*
 * Tracks one warning together with the user's changing distance to it, plus flags for whether it
 * was cancelled or reported as shown. Each update moves the current distance into previousDistance
 * and computes a new one from the snapped location and course. Callers can compare the two values
 * to see how the distance changed between updates.
 */
package unnamed;

import com.welrira.datamodel.IntLocation;
import com.welrira.net.protocol.objects.Warning;

import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.sonar.DistanceMessage;
import pl.welrira.roger.ui.views.sonar.DrawingUtils;

public final class WarningDetailsContainer {
   public final Warning warning;
   /**
    * Holds -1 until the first update; after that update it holds Double.MAX_VALUE, the initial
    * current distance.
    */
   public double previousDistance = -1.0D;
   public double currentDistance;
   public DistanceMessage lastDistanceMessage = null;
   public boolean isCancelled = false;
   public boolean isReportedAsShown = false;

   public WarningDetailsContainer(Warning warning) {
      this.warning = warning;
      this.currentDistance = Double.MAX_VALUE;
   }

   public final void update(SnappedLocalization localization) {
      this.previousDistance = this.currentDistance;
      IntLocation location = this.warning.getLocation();
      // The distance runs from the user's latitude, longitude and course to the warning's
      // location, as computed by DrawingUtils.
      this.currentDistance = DrawingUtils.calculateDistanceWithDirection(localization.getLatitude(), localization.getLongitude(), localization.getCourse(), location.getLatitude(), location.getLongitude());
   }

   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (other == this) {
         return true;
      } else {
         WarningDetailsContainer container = (WarningDetailsContainer)other;
         boolean same;
         if (this.warning.getId() == container.warning.getId()) {
            same = true;
         } else {
            same = false;
         }

         return same;
      }
   }

   @Override
   public final int hashCode() {
      return this.warning.hashCode() + 31;
   }

   @Override
   public final String toString() {
      return "WarningDetailsContainer{warning=" + this.warning + ", previousDistance=" + this.previousDistance + ", currentDistance=" + this.currentDistance + ", lastDistanceMessage=" + this.lastDistanceMessage + ", isCancelled=" + this.isCancelled + ", isReportedAsShown=" + this.isReportedAsShown + "}";
   }
}
