package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SheetStateOffsets extends LambdaBase implements Function1 {
    public final float closedOffset;

    public SheetStateOffsets(float f) {
        super(1);
        this.closedOffset = f;
    }

    @Override
    public Object invoke(Object result) {
        AnchorsBuilder builder = (AnchorsBuilder)result;
        Float closedValue = this.closedOffset;
        // Only these two anchors are set, and Open always sits at offset 0.
        builder.anchors.put(PanelState.Closed, closedValue);
        Float openValue = 0F;
        builder.anchors.put(PanelState.Open, openValue);
        return Unit.INSTANCE;
    }
}
