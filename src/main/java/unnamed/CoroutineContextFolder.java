package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Fold step that merges elements into one context, putting a child's copy of each copyable thread
 * context element (CopyableThreadContextElement.copyForChild) in place of the element.
 */
public final class CoroutineContextFolder implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    @Override
    public final CoroutineContext invoke(CoroutineContext coroutineContext, CoroutineContext.Element element) {
        if (element instanceof CopyableThreadContextElement) {
            // adds the child's copy instead of the element itself
            return coroutineContext.plus(((CopyableThreadContextElement<?>) element).copyForChild());
        } else {
            return coroutineContext.plus(element);
        }
    }

}
