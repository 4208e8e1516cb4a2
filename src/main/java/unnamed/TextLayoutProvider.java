/*
 * A no-argument callback that builds an outline from the node's shape using the draw context's
 * size and layout direction, with the context itself as density. It stores the result in the
 * target holder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextLayoutProvider extends LambdaBase implements Function0
{
    public final ValueHolder2<Outline2> target;
    public final OutlineNode layoutState;
    public final DrawContext density;

    public TextLayoutProvider(final ValueHolder2 target, final OutlineNode layoutState, final DrawContext density) {
        super(0);
        this.target = target;
        this.layoutState = layoutState;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        final Outline2 value = this.layoutState.shape.newFlow(this.density.getSize(), this.density.getLayoutDirection(), this.density);
        this.target.value = value;
        return Unit.INSTANCE;
    }
}
