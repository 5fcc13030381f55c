/*
 * Static pass-through to PendingIntent.getActivities with an options bundle; DoNotInline keeps
 * that platform call out of its callers' code.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DoNotInline;

public abstract class PendingIntentHelper {

  @DoNotInline
  public static PendingIntent getActivities(
      Context context, int requestCode, Intent[] intents, int flags, Bundle options) {
    return PendingIntent.getActivities(context, requestCode, intents, flags, options);
  }
}
