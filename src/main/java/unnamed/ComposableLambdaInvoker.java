/*
 * Adapts TournamentScreen.Content to a two-argument function that receives a Composer and an int.
 * It passes the stored state and callback along with adjusted change flags, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2{
    public final int changed;
    public final Function0 onAction;
    public final Tournament2 state;
    public ComposableLambdaInvoker(Tournament2 a, Function0 b, int c){
        this.state=a;
        this.onAction =b;
        this.changed=c;
    }

    @Override
    public final Object invoke(
            Object composer,
            Object integer
    ) {
        Composer composeValue = (Composer) composer;
        ((Integer) integer).intValue();
        int changedFlags = changed;
        // Sets bit 1 on the stored flags before MathUtil.withFlag processes them. For example,
        // changed=0 becomes 1 first.
        int updatedFlags = MathUtil.withFlag(changedFlags|1);
        TournamentScreen.Content(state, onAction, composeValue,
                updatedFlags);
        return Unit.INSTANCE;
    }
}
