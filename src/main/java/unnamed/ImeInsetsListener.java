package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

/**
 * Moves a view along with the on-screen keyboard animation. Other inset animations are ignored.
 */
public final class ImeInsetsListener extends InsetsAnimation.Callback {
    public final int[] location = new int[2];
    public final View view;
    public int offsetY;
    public int scrollY;

    public ImeInsetsListener(View view2) {
        view = view2;
    }

    @Override
    @NonNull
    public final WindowInsetsState onProgress(@NonNull WindowInsetsState insets, @NonNull List<InsetsAnimation> list) {
        Iterator<InsetsAnimation> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            InsetsAnimation next = it.next();
            // Type mask bit 8 is the IME inset type. Only the first IME animation in the list
            // moves the view.
            if ((next.impl.getTypeMask() & 8) != 0) {
                view.setTranslationY(EasingRes.lerp(next.impl.getInterpolatedFraction(), this.offsetY, 0));
                break;
            }
        }
        // Insets pass through unchanged.
        return insets;
    }
}
