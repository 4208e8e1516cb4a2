/*
 * Implements DimensionProvider by forwarding each of its four size queries to a provider held in
 * snapshot mutable state. The provider behind it can be replaced while callers keep the same
 * object.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import org.jetbrains.annotations.NotNull;

public final class DelegatingMeasurePolicy implements DimensionProvider {
    /**
     * Read on every call rather than cached, so each query uses whichever provider the state holds
     * at that moment.
     */
    @NotNull
    public final ParcelableSnapshotMutableState delegate;

    @Override
    public final int getMinWidth(@NotNull Density density) {
        return ((DimensionProvider) this.delegate.getValue()).getMinWidth(density);
    }

    @Override
    public final int getMinWidthFor(@NotNull Density density, @NotNull LayoutDirection direction) {
        return ((DimensionProvider) this.delegate.getValue()).getMinWidthFor(density, direction);
    }

    @Override
    public final int getMinHeight(@NotNull Density density) {
        return ((DimensionProvider) this.delegate.getValue()).getMinHeight(density);
    }

    @Override
    public final int getMinHeightFor(@NotNull Density density, @NotNull LayoutDirection direction) {
        return ((DimensionProvider) this.delegate.getValue()).getMinHeightFor(density, direction);
    }

    public DelegatingMeasurePolicy() {
        // Without an argument the delegate starts as ZeroInsets(0).
        this(new ZeroInsets(0));
    }

    public DelegatingMeasurePolicy(@NotNull DimensionProvider delegate) {
        this.delegate = UiUtils.mutableState(delegate, SheetHost.statePolicy);
    }
}
