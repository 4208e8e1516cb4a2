package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class CancelOnDetachListener implements View.OnAttachStateChangeListener {
   public final Job2 cancellable;

   @Override
   public void onViewAttachedToWindow(@NotNull View v) {
   }

   @Override
   public void onViewDetachedFromWindow(@NotNull View v) {
      // Unregisters itself first, so the job is cancelled on the first detach only.
      v.removeOnAttachStateChangeListener(this);
      this.cancellable.cancel(null);
   }

   public CancelOnDetachListener(Job2 cancellable) {
      this.cancellable = cancellable;
   }
}
