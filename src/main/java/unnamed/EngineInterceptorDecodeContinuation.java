/*
 * Holds the suspended state of coil's EngineInterceptor decode step as a Kotlin continuation; the
 * reference fields and stateIndex hold values carried across the suspension, and resuming
 * re-enters EngineInterceptor.b with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = {199}, m = "decode")
public final class EngineInterceptorDecodeContinuation extends ContinuationImpl {
    public EngineInterceptor interceptorRef;
    public fxb requestRef;
    public l62 loaderRef;
    public fq5 sourceRef;
    public Object bodyRef;
    public fs8 sizeRef;
    public yn3 resultRef;
    public qu2 scopeRef;
    public int stateIndex;
    public Object result;
    public int labelBits;

    public final EngineInterceptor outer;


    public EngineInterceptorDecodeContinuation(EngineInterceptor engineInterceptor, ContinuationImpl completion) {
        super(completion);
        this.outer = engineInterceptor;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Passes null for all six arguments, so the resumed call has only this object's fields and
        // result to work from.
        return EngineInterceptor.b(this.outer, null, null, null, null, null, null, this);
    }
}
