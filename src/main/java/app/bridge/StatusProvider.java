/*
 * Exposes an active flag, a Duration, a progress value and a suspending reset, where DefaultImpls
 * gives reset a default that does nothing and returns Unit.
 */
package app.bridge;

import kotlin.time.Duration;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StatusProvider {

   public static final class DefaultImpls {
      public static Object reset(StatusProvider statusProvider, Continuation<? super Unit> continuation) {
         return Unit.INSTANCE;
      }
   }

   Boolean getActive();

   Duration getDispatcher();

   Double getProgress();

   Object reset(Continuation<? super Unit> continuation);
}
