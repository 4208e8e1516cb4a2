/*
 * Stores the Thread passed to the constructor and returns it from getThread, which gives
 * ThreadOwner's accessor a fixed thread.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ThreadHolder extends ThreadOwner {
   @NotNull
   public final Thread thread;

   public ThreadHolder(@NotNull Thread thread) {
      this.thread = thread;
   }

   @Override
   @NotNull
   public final Thread getThread() {
      return this.thread;
   }
}
