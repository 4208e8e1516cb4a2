package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** Makes the scopes that the app's holders keep: coroutine scopes, and handles to a scope's value. */
public final class ScopeFactory {

    private ScopeFactory() {
    }

    /** A scope of its own: a supervisor job on the default dispatcher, so one failed child leaves the rest running. */
    public static CoroutineScope create() {
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
    }

    /** A scope running in the given context. */
    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** A handle to a scope whose value, until one is provided, is what defaultValue gives. */
    public static ScopeHandle create(Function0<?> defaultValue) {
        return new ScopeHandle(defaultValue);
    }
}
