package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Folds a coroutine's context into its child's: a copyable element that the added context (holder.value) also holds
 * is merged with it and taken out of the added context; one it doesn't hold is copied for a new coroutine.
 */
public final class CopyableElementFolder implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public final ValueHolder2<CoroutineContext> added;
    public final boolean isNewCoroutine;

    public CopyableElementFolder(ValueHolder2<CoroutineContext> added, boolean isNewCoroutine) {
        this.added = added;
        this.isNewCoroutine = isNewCoroutine;
    }

    @Override
    public CoroutineContext invoke(CoroutineContext result, CoroutineContext.Element element) {
        if (!(element instanceof CopyableThreadContextElement)) {
            return result.plus(element);
        }
        CopyableThreadContextElement<?> copyable = (CopyableThreadContextElement<?>) element;
        CoroutineContext.Element replacement = added.value.get(element.getKey());
        if (replacement == null) {
            return result.plus(isNewCoroutine ? copyable.copyForChild() : copyable);
        }
        added.value = added.value.minusKey(element.getKey());
        return result.plus(copyable.mergeForChild(replacement));
    }
}
