/*
 * Placement block that places nothing and returns Unit; an argument that is not a PlacementScope
 * fails the cast with ClassCastException.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyPlacementBlock extends LambdaBase implements Function1 {
    public static final EmptyPlacementBlock INSTANCE = new EmptyPlacementBlock(1);

    public EmptyPlacementBlock(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        return Unit.INSTANCE;
    }
}
