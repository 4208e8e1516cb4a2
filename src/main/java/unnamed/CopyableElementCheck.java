package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/** A context fold that tells whether any element of the context is a copyable thread context element. */
public final class CopyableElementCheck implements Function2<Boolean, CoroutineContext.Element, Boolean> {
    @Override
    public Boolean invoke(Boolean found, CoroutineContext.Element element) {
        return found || element instanceof CopyableThreadContextElement;
    }
}
