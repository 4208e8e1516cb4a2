/*
 * A Compose draw-child container whose draw-dispatch and display-list methods are empty, so this
 * view never draws its children itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import androidx.compose.ui.platform.DrawChildContainer;

import org.jetbrains.annotations.NotNull;

public final class EmptyDrawView extends DrawChildContainer {
   @Override
   public final void dispatchDraw(@NotNull Canvas canvas) {
   }

   @Override
   public final void dispatchGetDisplayList() {
   }

   public EmptyDrawView(Context context) {
      super(context);
   }
}
