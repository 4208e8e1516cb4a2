package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Fold step that merges elements into one context, unwrapping each ContextElement into the context
 * it carries.
 */
public final class CoroutineContextFolder implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    @Override
    public final CoroutineContext invoke(CoroutineContext coroutineContext, CoroutineContext.Element element) {
        if (element instanceof ContextElement) {
            // adds the context the element carries instead of the element itself
            return coroutineContext.plus(((ContextElement) element).unwrap());
        } else {
            return coroutineContext.plus(element);
        }
    }

}
