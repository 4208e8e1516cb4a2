/*
 * Coroutine context element that exposes a result and is looked up by the single shared Key
 * instance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface SessionContext extends CoroutineContext.Element {

    Object getResult();

    final class Key implements CoroutineContext.Key<SessionContext> {

        public static final SessionContext.Key KEY = new SessionContext.Key();
    }
}
