/*
 * Plain mutable holder for a layout's scroll position, visible range, item and id buffers and a
 * pending layout state; it keeps no rules of its own.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.IntegrateTagsLayoutManager.LayoutState;

import java.util.ArrayList;

public final class ScrollState {
    public int lastVisible;
    public int firstVisible;
    public int limit;
    public int count;
    public int offset;

    public final ArrayList items = new ArrayList<>();

    public int[] ids = null;
    public int head = 0;
    public int tail = 0;

    public LayoutState pending;
    public boolean dirty;
}
