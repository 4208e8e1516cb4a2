/*
 * Placement callback for a layout pass: invoked with a Placeable.PlacementScope, it places the
 * stored Placeable at offset (0, 0) and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigApplier extends LambdaBase implements Function1 {
    public final Placeable config;

    public ConfigApplier(Placeable placeable) {
        super(1);
        this.config = placeable;
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope.place((Placeable.PlacementScope) scope, this.config, 0, 0);
        return Unit.INSTANCE;
    }
}
