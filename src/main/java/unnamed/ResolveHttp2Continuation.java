/*
 * Holds the coroutine state for the suspending NetworkOrchestrator.resolveHttp2: the orchestrator,
 * a saved orchestrator, the latest result and the label of the suspension point. On resumption,
 * invokeSuspend records the result and calls resolveHttp2 again with this continuation, so that
 * call continues from the stored label rather than starting over.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.v2.network.NetworkOrchestrator", f = "NetworkOrchestrator.kt", l = {38, 40}, m = "resolveHttp2")
public final class ResolveHttp2Continuation extends ContinuationImpl {
    public NetworkOrchestrator savedOrchestrator;
    public Object result;
    public final NetworkOrchestrator orchestrator;
    public int label;

    public ResolveHttp2Continuation(NetworkOrchestrator networkOrchestrator, ContinuationImpl continuation) {
        super(continuation);
        this.orchestrator = networkOrchestrator;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.orchestrator.resolveHttp2(false, null, this);
    }
}
