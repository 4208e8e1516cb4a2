// Stand-in for Compose UI's androidx.compose.ui.layout.MeasureResult, for the first commit's Java layout copies: the size of a measured layout and the block that places its children (MultiListener.layout makes it).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasureResult {
    public final int width;
    public final int height;
    public final Function1<? super Placeable.PlacementScope, Unit> placement;

    public MeasureResult(int width, int height, Function1<? super Placeable.PlacementScope, Unit> placement) {
        this.width = width;
        this.height = height;
        this.placement = placement;
    }
}
