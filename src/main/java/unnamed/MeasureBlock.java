/*
 * A shared placement block that places nothing: invoke only casts its argument to a PlacementScope
 * and returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasureBlock extends LambdaBase implements Function1 {
    public static final MeasureBlock INSTANCE = new MeasureBlock(1);

    @Override
    public final Object invoke(Object receiver) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) receiver;
        return Unit.INSTANCE;
    }

    public MeasureBlock(int arity) {
        super(arity);
    }
}
