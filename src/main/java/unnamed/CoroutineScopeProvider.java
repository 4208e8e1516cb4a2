/*
 * Function0 whose invoke builds a new coroutine scope on every call, from a fresh job joined with
 * IoDispatcher's instance. Each scope has its own job, so cancelling one returned scope leaves the
 * others running.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineScopeProvider extends LambdaBase implements Function0 {
    public static final CoroutineScopeProvider INSTANCE = new CoroutineScopeProvider(0);

    public CoroutineScopeProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        CompletableJob job = CommonUtils.newJob();
        CoroutineDispatcher dispatcher = DispatcherHolder.dispatcher;
        return ScopeFactory.create(CoroutineContext.Element.DefaultImpls.plus(job, IoDispatcher.instance));
    }
}
