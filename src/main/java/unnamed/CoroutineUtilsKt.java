/*
 * Gives Java callers Kotlin's COROUTINE_SUSPENDED marker; the empty method only carries the
 * SinceKotlin annotation.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

public abstract class CoroutineUtilsKt extends CoroutineBase {
   @SinceKotlin(
      version = "1.3"
   )
   public static void getCOROUTINE_SUSPENDED$annotations() {
   }

   @NotNull
   public static final Object getCOROUTINE_SUSPENDED() {
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
