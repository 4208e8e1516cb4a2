/*
 * Holds the main-thread coroutine dispatcher from kotlinx.coroutines in the static field scope,
 * read once at class initialization.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DefaultsHolder2 {
    @NotNull
    public static final MainCoroutineDispatcher scope;
    static {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        scope = Dispatchers.getMain();
    }
}
