/*
 * Scope coroutine that, when run as a Runnable, cancels itself with a message naming its time
 * limit in milliseconds. The message comes from the continuation's delay provider when that
 * provider offers timeout diagnostics and returns a non-null message. Otherwise the message is
 * built from the limit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class TimeoutCoroutine<U, T extends U> extends ScopeCoroutineBase<T> implements Runnable {
   public final long timeMillis;

   public TimeoutCoroutine(long j, @NotNull Continuation<? super U> continuation2) {
      super(continuation2, continuation2.getContext());
      this.timeMillis = j;
   }

   @Override
   @NotNull
   public final String nameString() {
      // For a 500 ms limit this appends (timeMillis=500) to the superclass name.
      return StringBuilders.appendAndBuild(new StringBuilder().append(super.nameString()).append("(timeMillis="), this.timeMillis, ')');
   }

   @Override
   public final void run() {
      DelayProvider delay = DelayKt.getDelay(this.continuation);
      TimeoutDiagnostics diagnostics;
      if (delay instanceof TimeoutDiagnostics) {
         diagnostics = (TimeoutDiagnostics) delay;
      } else {
         diagnostics = null;
      }

      long j = this.timeMillis;
      String message;
      if (diagnostics != null) {
         kotlin.time.a.a_2 companion = kotlin.time.a.b_3;
         kotlin.time.b.g(j, DurationUnit2.MILLISECONDS);
         message = diagnostics.timeoutMessage();
         if (message == null) {
            // For a 2000 ms limit this reads "Timed out waiting for 2000 ms".
            message = StringConcat.joinWithLong(j, "Timed out waiting for ", " ms");
         }
      } else {
         message = StringConcat.joinWithLong(j, "Timed out waiting for ", " ms");
      }

      this.cancelCoroutine(new CancellationWithReason(message, this));
   }
}
