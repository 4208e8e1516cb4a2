package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewBinder {
   public final void bind(@NonNull View view) {
      throw null;
   }
}
