/*
 * A single shared CreationExtras key for a String value. The key is the INSTANCE object itself.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SingletonKeyProvider implements androidx.lifecycle.viewmodel.CreationExtras.Key<String> {
    @NotNull
    public static final SingletonKeyProvider INSTANCE = new SingletonKeyProvider();
}
