/*
 * Holds the arguments of one ContentRenderer.render call so Compose can run it later as a
 * two-argument function of composer and flags. Each invoke replays the captured content, modifier,
 * style, enabled flag, flow factory, dimension, three long values and inner content lambda with
 * the composer it is given, and always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda4 extends LambdaBase implements Function2 {
    public final ComposableContent<Object, Composer, Integer, Unit> content;
    public final androidx.compose.ui.Modifier modifier;
    public final ComposeStyle style;
    public final boolean enabled;
    public final FlowFactory flowFactory;
    public final float dimension;
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;
    public final ComposableLambdaImpl contentLambda;
    /**
     * Change-tracking bits captured at creation; invoke derives the flags it passes to render from
     * this value, not from its own second argument.
     */
    public final int changed;

    public ComposeContentLambda4(ComposableContent content, androidx.compose.ui.Modifier modifier, ComposeStyle style,
            boolean enabled, FlowFactory flowFactory, float dimension, long firstValue, long secondValue,
            long thirdValue, ComposableLambdaImpl contentLambda, int changed) {
        // The arity given to the base is 2, matching the Function2 signature.
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.flowFactory = flowFactory;
        this.dimension = dimension;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.contentLambda = contentLambda;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composeValue = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Bit 0 is forced on before MathUtil.updateFlags runs, so a captured value of 4 enters
        // updateFlags as 5.
        int flags = MathUtil.updateFlags(this.changed | 1);
        ComposableLambdaImpl contentLambda5 = this.contentLambda;
        ContentRenderer.render(this.content, this.modifier, this.style, this.enabled, this.flowFactory, this.dimension, this.firstValue, this.secondValue, this.thirdValue, contentLambda5, composeValue, flags);
        return Unit.INSTANCE;
    }
}
