/*
 * Wraps a FrameTimeSource as a list adapter item, reading the view type from the host root's
 * current layout kind and the layout direction from the host on each call.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import org.jetbrains.annotations.NotNull;

/** Adapter item backed by a {@link FrameTimeSource}. */
public final class ViewHostAdapter extends ListAdapter.AdapterItem {

    @NotNull
    public final FrameTimeSource host;

    public ViewHostAdapter(@NotNull FrameTimeSource host) {
        this.host = host;
    }

    @Override
    public final int getViewType() {
        return host.getRoot().layout.current.kind;
    }

    @NotNull
    @Override
    public final LayoutDirection getLayoutDirection() {
        return host.getLayoutDirection();
    }
}
