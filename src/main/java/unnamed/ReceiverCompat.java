/*
 * Forwards every argument unchanged to Context.registerReceiver with a permission, a scheduler
 * handler and flags, and returns its result, which is a matching sticky Intent or null.
 * DoNotInline keeps the call in this method.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public abstract class ReceiverCompat
{
    @DoNotInline
    public static Intent registerReceiverCompat(final Context context,@Nullable final BroadcastReceiver broadcastReceiver,final IntentFilter intentFilter,final String s,final Handler handler, final int n){return context.registerReceiver(broadcastReceiver, intentFilter, s, handler, n);}
}
