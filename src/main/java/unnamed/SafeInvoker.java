/*
 * Runs a single ComposerImpl.I call with the composer switched to the given scope holder and state
 * holder, then puts the previous composer state back and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SafeInvoker extends LambdaBase implements Function0 {
    public final ComposerImpl owner;
    public final ScopeHolder scope;
    public final StateHolder state;
    public final RequestState request;

    public SafeInvoker(ComposerImpl owner, ScopeHolder scope, StateHolder state, RequestState request) {
        super(0);
        this.owner = owner;
        this.scope = scope;
        this.state = state;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        ComposerImpl composer = this.owner;
        ScopeState scopeState = composer.L;
        ScopeHolder newScopeHolder = this.scope;
        StateHolder newStateHolder = this.state;
        RequestState requestState = this.request;
        ScopeHolder previousScopeHolder = scopeState.scope;
        StateHolder previousStateHolder = composer.F;
        // The saved index array and result list are captured before being nulled, so the inner
        // call starts without them and the finally block restores them even if the call throws.
        int[] previousSavedIndices = composer.n_3;
        ResultList<ResultItem> previousSavedResults = composer.u_2;
        composer.n_3 = null;
        composer.u_2 = null;
        try {
            scopeState.scope = newScopeHolder;
            composer.F = newStateHolder;
            boolean previousRunning = scopeState.running;
            try {
                // running is cleared only around the inner call and is restored on both the normal
                // and the exceptional path, before the outer finally restores the rest.
                scopeState.running = false;
                ComposerImpl.I(composer, requestState.channel, requestState.dispatcher, requestState.key);
                scopeState.running = previousRunning;
                return Unit.INSTANCE;
            } catch (Throwable th) {
                scopeState.running = previousRunning;
                throw th;
            }
        } finally {
            composer.F = previousStateHolder;
            composer.n_3 = previousSavedIndices;
            composer.u_2 = previousSavedResults;
            scopeState.scope = previousScopeHolder;
        }
    }
}
