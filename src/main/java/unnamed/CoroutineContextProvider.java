/*
 * CoroutineScope that redeclares getCoroutineContext as non-null and adds no members of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public interface CoroutineContextProvider extends CoroutineScope {

    @NotNull
    CoroutineContext getCoroutineContext();
}
