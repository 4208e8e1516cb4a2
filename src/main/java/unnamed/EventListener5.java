/*
 * Callback with one method that receives a non-null AdItem.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EventListener5
{
    void onEvent(@NotNull final AdItem p0);
}
