/*
 * A Lifecycle that is always RESUMED and never changes, shared as a single INSTANCE together with
 * a LifecycleOwner that returns it. Each added DefaultLifecycleObserver is brought at once to
 * resumed by calling onCreate, onStart and onResume, and it is never stored, so it receives no
 * later events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public final class GlobalLifecycle extends Lifecycle {
   @NotNull
   public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
   @NotNull
   public static final LifecycleOwner OBSERVER = new LifecycleOwner() {
      @Override
      public Lifecycle getLifecycle() {
         return (Lifecycle)GlobalLifecycle.INSTANCE;
      }
   };

   @Override
   public void addObserver(@NotNull LifecycleObserver observer) {
      // Only DefaultLifecycleObserver is accepted, because the three callbacks are called directly
      // rather than dispatched as events.
      if (observer instanceof DefaultLifecycleObserver) {
         LifecycleOwner owner = GlobalLifecycle.OBSERVER;
         DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver)observer;
         // The calls run in lifecycle order on the caller's thread before addObserver returns.
         defaultObserver.onCreate(owner);
         defaultObserver.onStart(owner);
         defaultObserver.onResume(owner);
      } else {
         StringBuilder builder = new StringBuilder();
         throw new IllegalArgumentException(builder.append("").append(observer).append(" must implement androidx.lifecycle.DefaultLifecycleObserver.").toString().toString());
      }
   }

   @Override
   @NotNull
   public State getCurrentState() {
      return State.RESUMED;
   }

   /**
    * No observers are stored, so there is nothing to remove.
    */
   @Override
   public void removeObserver(@NotNull LifecycleObserver observer) {
   }

   @Override
   @NotNull
   public String toString() {
      return "coil.request.GlobalLifecycle";
   }
}
