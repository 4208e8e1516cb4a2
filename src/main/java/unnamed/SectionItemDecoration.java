/*
 * Draws sections and then headers in both RecyclerView drawing passes: once under the items with
 * false and once over them with true. Both passes are skipped while the list has no layout
 * manager.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionItemDecoration extends ItemDecorationBase {

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        // Sections are drawn before headers in each pass, so headers paint on top of sections.
        drawSections(canvas, recyclerView, false);
        drawHeaders(canvas, recyclerView, false);
    }

    @Override
    public final void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        drawSections(canvas, recyclerView, true);
        drawHeaders(canvas, recyclerView, true);
    }
}
