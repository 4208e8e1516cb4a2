package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewBinder {
   /** What the bound view shows; OfflineRefreshAction kind 11 has it update. */
   public interface Presenter {
      void update();
   }

   public Presenter presenter;

   public final void bind(@NonNull View view) {
      throw null;
   }
}
