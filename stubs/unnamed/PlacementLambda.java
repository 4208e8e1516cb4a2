// Stand-in for the placement block of Compose foundation's padding-values modifier node (ContentPaddingNode's copy), written from its caller: it places the measured child inside the padding.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda extends LambdaBase implements Function1 {
    public final Placeable placeable;
    public final MeasureScope scope;
    public final ContentPaddingNode node;

    public PlacementLambda(Placeable placeable, MeasureScope scope, ContentPaddingNode node) {
        super(1);
        this.placeable = placeable;
        this.scope = scope;
        this.node = node;
    }

    /** Places the child the start and top paddings in, from the start side of the layout direction. */
    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope.placeRelative((Placeable.PlacementScope) obj, placeable,
                AdSdkInitializer.roundToPx(scope, node.padding.startPadding(scope.getLayoutDirection())),
                AdSdkInitializer.roundToPx(scope, node.padding.topPadding()));
        return Unit.INSTANCE;
    }
}
