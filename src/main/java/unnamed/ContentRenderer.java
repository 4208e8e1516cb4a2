/*
 * Compose restart lambda: each invoke casts the first argument to Composer, reads the second and
 * drops it, re-issues ContentLayout.render with the captured arguments, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of ContentLayout.render so the call can be repeated with each new
 * Composer.
 */
public final class ContentRenderer extends LambdaBase implements Function2 {
    public final boolean visible;
    public final int flags;
    public final Function2<Composer, Integer, Unit> leadingContent;
    public final ComposableLambdaImpl primaryState;
    public final ComposableLambdaImpl secondaryState;
    public final Function2<Composer, Integer, Unit> trailingContent;
    public final SizeProvider modifier;
    public final Function2<Composer, Integer, Unit> bottomContent;
    /**
     * Changed-bit mask from the first call. invoke sets bit 0 on it before passing it to
     * MathUtil.updateFlags.
     */
    public final int changedBits;

    public ContentRenderer(boolean visible, int flags, Function2 leadingContent, ComposableLambdaImpl primaryState, ComposableLambdaImpl secondaryState,
            Function2 trailingContent, SizeProvider modifier, Function2 bottomContent, int changedBits) {
        // Arity 2, matching the Composer and Integer that invoke takes.
        super(2);
        this.visible = visible;
        this.flags = flags;
        this.leadingContent = leadingContent;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.trailingContent = trailingContent;
        this.modifier = modifier;
        this.bottomContent = bottomContent;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composeValue = (Composer) object1;
        ((Number) object2).intValue();
        // Bit 0 is forced on. For example, a captured 6 becomes 7.
        int changedBits = this.changedBits | 1;
        ComposableLambdaImpl contentLambda5 = this.primaryState;
        ComposableLambdaImpl contentLambda52 = this.secondaryState;
        Function2<Composer, Integer, Unit> function2 = this.trailingContent;
        // The arguments go back in capture order, with the Composer as the ninth argument and the
        // updated mask last.
        ContentLayout.render(this.visible, this.flags, this.leadingContent, contentLambda5, contentLambda52, function2, this.modifier, this.bottomContent,
                composeValue, MathUtil.updateFlags(changedBits));
        return Unit.INSTANCE;
    }
}
