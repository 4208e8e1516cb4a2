/*
 * Lets an implementing type expose an AndroidX Lifecycle, annotated as never null.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.NotNull;

public interface HasLifecycle {
    @NotNull Lifecycle getLifecycle();
}
