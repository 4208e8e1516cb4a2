/*
 * Deprecated HasLifecycle whose getLifecycle is narrowed to return a LifecycleRegistry.
 */
package unnamed;

import androidx.annotation.NonNull;

@Deprecated
public interface LifecycleHolder2 extends HasLifecycle {
    @NonNull
    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
