package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class CoroutineScopeProvider extends LambdaBase implements Function0 {
    public static final CoroutineScopeProvider INSTANCE = new CoroutineScopeProvider(0);

    public CoroutineScopeProvider(int arity) {
        super(arity);
    }

    /**
     * Each call builds a scope with a new job on the IO dispatcher, so cancelling one scope leaves
     * the others running.
     */
    @Override
    public final Object invoke() {
        ParentJob job = CommonUtils.newJob();
        DispatcherBase dispatcher = DispatcherHolder.dispatcher;
        return ScopeFactory.create(CoroutineContext.Element.DefaultImpls.plus(job, IoDispatcher.instance));
    }
}
