/*
 * Cancels a coroutine Job the first time the watched view is detached from its window,
 * unregistering itself before cancelling so it acts only once; attaching does nothing.
 */
package unnamed;

import kotlinx.coroutines.Job;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class CancelOnDetachListener implements View.OnAttachStateChangeListener {
   public final Job cancellable;

   @Override
   public void onViewAttachedToWindow(@NotNull View v) {
   }

   @Override
   public void onViewDetachedFromWindow(@NotNull View v) {
      v.removeOnAttachStateChangeListener(this);
      this.cancellable.cancel(null);
   }

   public CancelOnDetachListener(Job cancellable) {
      this.cancellable = cancellable;
   }
}
