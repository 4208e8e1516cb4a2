/*
 * When invoked, resolves the feed request against the scope then held in FeedScopeHolder.scope and
 * stores the result in the holder. The scope is read at call time, not when the setter is created.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyValueSetter extends Lambda implements Function0 {
    public final FeedRequest source;
    public final ValueHolder2<FeedValue> result;

    public LazyValueSetter(ValueHolder2<FeedValue> result, FeedRequest source) {
        super(0);
        this.result = result;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        ValueHolder2 dummyHolder = result;
        ScopeKey psImpl = FeedScopeHolder.scope;
        Object value = Resolver.resolve(source, psImpl);
        dummyHolder.value = value;
        return Unit.INSTANCE;
    }
}
