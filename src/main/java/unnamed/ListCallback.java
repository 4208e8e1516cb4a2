/*
 * Wraps one Placeable as a one-argument function that places it in whatever placement scope it
 * receives and returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListCallback extends LambdaBase implements Function1 {
    public final Placeable owner;

    public ListCallback(Placeable placeable) {
        super(1);
        this.owner = placeable;
    }

    /**
     * The argument is cast to Placeable.PlacementScope, so any other argument type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object scope) {
        // Places the owner at the origin of the given scope.
        ((Placeable.PlacementScope) scope).place(this.owner, 0, 0, 0f);
        return Unit.INSTANCE;
    }
}
