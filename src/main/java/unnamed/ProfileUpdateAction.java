/*
 * Placement lambda that places one measured child offset by the node's start and top values, each
 * rounded to pixels through the measure scope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileUpdateAction extends LambdaBase implements Function1 {
    public final PaddingModifierNode node;
    public final Placeable placeable;
    public final MeasureScope measureScope;

    public ProfileUpdateAction(PaddingModifierNode paddingModifierNode, Placeable placeable, MeasureScope measureScope) {
        super(1);
        this.node = paddingModifierNode;
        this.placeable = placeable;
        this.measureScope = measureScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        // With fillWidth set, the child goes through placeRelative, which mirrors the x offset in
        // right-to-left layouts; otherwise place() uses the offset as it is.
        if (this.node.fillWidth) {
            Placeable.PlacementScope.placeRelative(placementScope, this.placeable, AdSdkInitializer.roundToPx(this.measureScope, this.node.start), AdSdkInitializer.roundToPx(this.measureScope, this.node.top));
        } else {
            Placeable.PlacementScope.place(placementScope, this.placeable, AdSdkInitializer.roundToPx(this.measureScope, this.node.start), AdSdkInitializer.roundToPx(this.measureScope, this.node.top));
        }
        return Unit.INSTANCE;
    }
}
