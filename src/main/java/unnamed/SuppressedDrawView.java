/*
 * A Compose draw-child container whose dispatchDraw does nothing, so children are not drawn
 * through normal view dispatch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import androidx.compose.ui.platform.DrawChildContainer;

import org.jetbrains.annotations.NotNull;

public final class SuppressedDrawView extends DrawChildContainer {
    @Override
    public final void dispatchDraw(@NotNull Canvas canvas) {
    }

    public SuppressedDrawView(Context context) {
        super(context);
    }
}
