/*
 * A Flow adapter whose mode chooses how collection is forwarded. Mode 0 collects upstream through
 * a WrappedCollector. Any other mode collects the source of upstream through a
 * ForwardingCollector. Both return the coroutine suspension marker as is, and return Unit
 * otherwise.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class CollectorWrapper implements Flow {

    public final Flow upstream;
    public final int mode;

    public CollectorWrapper(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                WrappedCollector wrapper = new WrappedCollector(collector);
                Object obj = upstream.collect(wrapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
            default: {
                ForwardingCollector wrapper = new ForwardingCollector(collector);
                // Any nonzero mode requires upstream to be a FlowState; otherwise this cast throws
                // ClassCastException.
                Object obj = ((FlowState) upstream).source.collect(wrapper, continuation);
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            }
        }
    }
}
