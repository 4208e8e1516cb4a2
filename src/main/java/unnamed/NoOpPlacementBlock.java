/*
 * Compose placement lambda that places nothing and returns Unit. Its shared INSTANCE is built with
 * arity 1 for the single PlacementScope parameter and is used by SizeLayoutPolicy as the layout's
 * placement block.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class NoOpPlacementBlock extends LambdaBase<Unit> implements Function1<Placeable.PlacementScope, Unit> {

    public static final NoOpPlacementBlock INSTANCE = new NoOpPlacementBlock(1);

    public NoOpPlacementBlock(int arity) {
        super(arity);
    }

    @NotNull
    @Override
    public final Unit invoke(@NotNull Placeable.PlacementScope $this$null) {
        return Unit.INSTANCE;
    }
}
