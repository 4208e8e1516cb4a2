/*
 * Holds one public mutable boolean in a coroutine context, found through its single shared Key.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine context element that carries a single boolean flag.
 */
public final class CoroutineFlag extends AbstractCoroutineContextElement {

    @NotNull
    public static final Key Key = new Key();

    public boolean active;

    public CoroutineFlag() {
        // Registering under the shared Key lets context lookups by Key return this element.
        super(Key);
    }

    public static final class Key implements CoroutineContext.Key<CoroutineFlag> {}
}
