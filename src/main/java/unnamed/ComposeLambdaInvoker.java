package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures every render argument so ComposeBox.render can be called again with the same values.
 */
public final class ComposeLambdaInvoker extends LambdaBase implements Function2 {

    public final androidx.compose.ui.e modifier;
    public final Function2<ComposeValue, Integer, Unit> content;
    public final boolean enabled;
    public final FlowFactory colors;
    public final long primaryColor;
    public final long secondaryColor;
    public final float elevation;
    public final ContentLambda5 shape;
    public final int flags;

    public ComposeLambdaInvoker(androidx.compose.ui.e modifier, Function2 content, boolean enabled, FlowFactory colors, long primaryColor, long secondaryColor, float elevation, ContentLambda5 shape, int flags) {
        // 2 matches the arity of Function2.
        super(2);
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.colors = colors;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.elevation = elevation;
        this.shape = shape;
        this.flags = flags;
    }

    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The low bit is always set on the stored flags before updateChangedFlags. p1 must be a
        // ComposeValue.
        ComposeBox.render(this.modifier, this.content, this.enabled, this.colors, this.primaryColor, this.secondaryColor, this.elevation, this.shape, (ComposeValue) p1, MathUtil.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
