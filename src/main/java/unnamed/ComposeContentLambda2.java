/*
 * Arity-two lambda that re-runs ComposeContent.compose with the captured state, callback and
 * content, using the Composer passed at call time. The second argument is unboxed but otherwise
 * ignored, and the call always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda2 extends LambdaBase implements Function2 {
    public final ComposableLambdaImpl content;
    public final ComposeState state;
    public final ComposeCallback callback;
    public final int changedFlags;

    public ComposeContentLambda2(ComposeState state, ComposeCallback callback, ComposableLambdaImpl content,
                                 int changedFlags) {
        super(2);
        this.content = content;
        this.state = state;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rv, Object rv2) {
        Composer composer = (Composer) rv;
        ((Number) rv2).intValue();

        // Bit 1 is forced on in the stored flags before MathUtil.updateChangedFlags adjusts them
        // for this call.
        ComposeContent.compose(
                state, callback, content, composer,
                MathUtil.updateChangedFlags(changedFlags | 1));

        return Unit.INSTANCE;
    }
}
