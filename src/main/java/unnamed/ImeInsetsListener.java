/*
 * Moves a view in step with the on-screen keyboard animation, shifting it vertically from offsetY
 * back to zero as the animation runs.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.Iterator;
import java.util.List;

public final class ImeInsetsListener extends WindowInsetsAnimationCompat.Callback {
    public final int[] location = new int[2];
    public final View view;
    public int offsetY;
    public int scrollY;

    public ImeInsetsListener(View view) {
        // DISPATCH_MODE_STOP keeps the animation callback from being dispatched on to the view's
        // children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    @NonNull
    public final WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> list) {
        Iterator<WindowInsetsAnimationCompat> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WindowInsetsAnimationCompat next = it.next();
            // Uses the first running animation whose type mask has bit 8, the IME inset type in
            // WindowInsetsCompat. For example, offsetY 200 at fraction 0.25 gives a translation of
            // 150. The insets are returned unchanged.
            if ((next.getTypeMask() & 8) != 0) {
                view.setTranslationY(AnimationUtils.lerp(this.offsetY, 0, next.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }
}
