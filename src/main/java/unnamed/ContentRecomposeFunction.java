/*
 * Function2 that re-renders ComposableContent with the saved state and content lambda on each
 * call. It passes the saved flags with bit 1 set through MathUtil.updateFlags. The flags argument
 * is unboxed but not otherwise used, and Unit is returned.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeFunction extends LambdaBase implements Function2 {
    public final ComposableLambdaImpl wrapper;

    public final ScreenState state;

    public final int flags;

    public ContentRecomposeFunction(ScreenState state, ComposableLambdaImpl contentLambda5, int flags) {
        super(2);
        this.wrapper = contentLambda5;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer)composer;
        ((Number)flags).intValue();
        ComposableContent.render(
                state, wrapper, composer2, MathUtil.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
