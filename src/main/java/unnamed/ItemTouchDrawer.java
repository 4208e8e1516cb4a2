/*
 * Draws a dragged RecyclerView item by lifting it above its siblings once per drag and moving it
 * by the given offsets on every call.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

final public class ItemTouchDrawer {
    public static final ItemTouchDrawer INSTANCE = new ItemTouchDrawer();

    public final void drawItem(@NonNull RecyclerView recyclerView, @NonNull View view, float dX, float dY, boolean isCurrentlyActive) {
        // A stored previous elevation marks the view as already lifted, so later frames skip this
        // step; for example, siblings at 2 and 4 give the view an elevation of 5.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float originalElevation = ViewCompat.getElevation(view);
            float maxElevation = 0.0F;
            int index = 0;

            for(int childCount = recyclerView.getChildCount(); index < childCount; ++index) {
                View child = recyclerView.getChildAt(index);
                if (child != view) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }

            ViewCompat.setElevation(view, maxElevation + 1.0F);
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }

        // Translation is applied even when the view is not active.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
