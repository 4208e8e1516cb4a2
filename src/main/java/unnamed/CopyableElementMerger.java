package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/** Folds an added context into a new one, copying each copyable element so that no coroutine shares it. */
public final class CopyableElementMerger implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    @Override
    public CoroutineContext invoke(CoroutineContext result, CoroutineContext.Element element) {
        if (element instanceof CopyableThreadContextElement) {
            return result.plus(((CopyableThreadContextElement<?>) element).copyForChild());
        }
        return result.plus(element);
    }
}
