/*
 * Coroutine context element that carries a float fraction. It is looked up through the single
 * shared Key instance, KEY.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface FloatContextElement extends CoroutineContext.Element {
    float getFraction();

    public static final class Key implements CoroutineContext.Key<FloatContextElement> {
        public static final FloatContextElement.Key KEY = new FloatContextElement.Key();
    }
}
