/*
 * Wraps a ComposableLambdaImpl as a two-argument function that renders it again with a given
 * Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposer extends LambdaBase implements Function2
{
    public final ComposableLambdaImpl state;
    public final int flags;

    public ComposableRecomposer(final ComposableLambdaImpl state, final int flags) {
        super(2);
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object value1, final Object value2) {
        final Composer composer = (Composer)value1;
        ((Number)value2).intValue();
        // The second argument is read but plays no part. ComposeBox.render gets the stored state
        // and the stored flags with the low bit set, passed through MathUtil.updateFlags.
        ComposeBox.render(this.state, composer, MathUtil.updateFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
