/*
 * Divider view holder for string headers. It gives its view StaggeredGridLayoutManager params that
 * fill the parent and are full-span, so the header covers every column of the staggered grid. It
 * also exposes five shared static helper objects, each built once with a fixed argument.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredHeaderHolder extends DividerViewHolder<String> {
    public static final HolderFactory4 SPAN_LOOKUP = new HolderFactory4(0);
    public static final ViewHolderFactory8 SIZE_LOOKUP = new ViewHolderFactory8(0);
    public static final HolderFactory6 OFFSET_LOOKUP = new HolderFactory6(0);
    public static final HolderFactory BOUNDS_LOOKUP = new HolderFactory(3);
    public static final HolderFactory2 ACCESSIBILITY_LOOKUP = new HolderFactory2(3);

    public StaggeredHeaderHolder(@NonNull View view) {
        super(view, 0, 0);
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
    }
}
