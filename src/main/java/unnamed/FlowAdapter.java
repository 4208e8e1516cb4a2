/*
 * A Flow whose variant chooses how collection is routed. Variant 0 collects the source through a
 * ForwardingCollector. Any other variant collects the upstream of a WrappedFlow source through a
 * RefCollector, which shares a fresh ValueHolder.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class FlowAdapter implements Flow {

    public final int variant;

    public final ReadOnlyValue source;

    public FlowAdapter(ReadOnlyValue readOnlyValue, int variant) {
        this.variant = variant;
        this.source = readOnlyValue;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (variant) {
            case 0: {
                ForwardingCollector forwardingCollector = new ForwardingCollector<>(flowCollector);
                Object result = source.collect(forwardingCollector, continuation);
                // The suspension marker is passed up so that the caller waits; any completed
                // result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                ValueHolder holder = new ValueHolder();
                RefCollector refCollector = new RefCollector<>(holder, flowCollector);
                // Non-zero variants need source to be a WrappedFlow; otherwise the cast throws.
                Object result = ((WrappedFlow) source).upstream.collect(refCollector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
