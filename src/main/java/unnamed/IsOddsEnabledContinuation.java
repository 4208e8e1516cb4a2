/*
 * Holds the suspension state of isOddsEnabled. invokeSuspend saves the resumed value in result and
 * sets label's top bit to mark a resume. It then calls DependenciesKt.isOddsEnabled again with
 * itself, so the function continues from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(f = "Dependencies.kt", l = 47, m = "isOddsEnabled", c = "com.opera.android.apexfootball.di.DependenciesKt")
public final class IsOddsEnabledContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public IsOddsEnabledContinuation() {
        super(null);
        throw null;
    }

    public IsOddsEnabledContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DependenciesKt.isOddsEnabled(null, this);
    }
}
