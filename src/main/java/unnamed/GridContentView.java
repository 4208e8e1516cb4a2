/*
 * Builds the content of this ContentView as a RecyclerView2 laid out in a three-column grid. The
 * grid fills the parent frame and is kept in recyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridContentView extends ContentView {
    public RecyclerView2 recyclerView;

    public GridContentView(Context context, ExportScreen.ExportSettings exportSettings) {
        super(context, exportSettings);
    }

    @Override
    public View getContentView() {
        Context context = this.context;
        RecyclerView2 recyclerView = new RecyclerView2(context, null, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        new RecyclerView2.ItemBinder().context = context;
        // Fixed size tells the RecyclerView its own size does not depend on adapter contents.
        // willNotDraw marks it as doing no drawing of its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setWillNotDraw(true);
        // Each call builds and adds a new RecyclerView2, and the field keeps only the latest one.
        this.recyclerView = recyclerView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(this.recyclerView, layoutParams);
        return this.recyclerView;
    }
}
