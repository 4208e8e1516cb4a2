/*
 * Holds the suspended state of AggregatorRepository.fetchServices between resumptions. On resume,
 * invokeSuspend saves the result and calls fetchServices again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.v2.settings.repository.AggregatorRepository", f = "AggregatorRepository.kt", l = {32}, m = "fetchServices")
public final class FetchServicesContinuation extends ContinuationImpl {
    public AggregatorRepository savedRepository;
    public Object result;
    public int state;
    public final AggregatorRepository repository;

    public FetchServicesContinuation(AggregatorRepository aggregatorRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = aggregatorRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the top bit of state marks this object as being resumed rather than newly passed
        // in.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchServices(null, null, false, this);
    }
}
