/*
 * Captures every argument of one ComposeBox.render call and replays it whenever this two-argument
 * function is invoked with a Composer and an int. Each invoke passes the same captured modifier,
 * content, enabled flag, colors, two colors, elevation and shape, so repeated calls render
 * identical content, and it always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaInvoker extends LambdaBase implements Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final Function2<Composer, Integer, Unit> content;
    public final boolean enabled;
    public final FlowFactory colors;
    public final long primaryColor;
    public final long secondaryColor;
    public final float elevation;
    public final ComposableLambdaImpl shape;
    public final int flags;

    public ComposeLambdaInvoker(androidx.compose.ui.Modifier modifier, Function2 content, boolean enabled, FlowFactory colors, long primaryColor, long secondaryColor, float elevation, ComposableLambdaImpl shape, int flags) {
        // Passes 2, matching the two parameters that invoke takes.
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

    /**
     * The second argument is only unboxed as a Number, so a non-Number throws ClassCastException.
     * render gets flags derived from the stored field, not from this argument.
     */
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The low bit is always set on the stored flags before updateChangedFlags. p1 must be a
        // Composer.
        ComposeBox.render(this.modifier, this.content, this.enabled, this.colors, this.primaryColor, this.secondaryColor, this.elevation, this.shape, (Composer) p1, MathUtil.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
