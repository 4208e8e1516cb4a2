/*
 * Holds an Anchor together with the Rect bounds that go with it, both in final fields set once by
 * the constructor.
 */
package unnamed;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

public final class AnchorBoundsPair {

    @NotNull
    public final Anchor anchor;

    @NotNull
    public final Rect bounds;

    public AnchorBoundsPair(@NotNull Anchor anchor, @NotNull Rect bounds) {
        this.anchor = anchor;
        this.bounds = bounds;
    }
}
