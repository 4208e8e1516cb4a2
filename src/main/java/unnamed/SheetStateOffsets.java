/*
 * Function that sets the drawer's anchors: Closed at the given offset and Open at 0. For example,
 * closedOffset -300 puts Closed at -300f and Open at 0f.
 */
package unnamed;

import androidx.compose.material.DraggableAnchorsConfig;
import androidx.compose.material.DrawerValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SheetStateOffsets extends LambdaBase implements Function1 {
    public final float closedOffset;

    public SheetStateOffsets(float closedOffset) {
        super(1);
        this.closedOffset = closedOffset;
    }

    @Override
    public Object invoke(Object result) {
        // The argument must be the anchors builder; any other type throws ClassCastException.
        DraggableAnchorsConfig<DrawerValue> builder = (DraggableAnchorsConfig<DrawerValue>)result;
        Float closedValue = this.closedOffset;
        builder.at(DrawerValue.Closed, closedValue);
        Float openValue = 0F;
        builder.at(DrawerValue.Open, openValue);
        return Unit.INSTANCE;
    }
}
