/*
 * A value provider that also exposes its source `Resource` and load settings.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Loadable<T> extends ValueProvider<T> {

    Resource<T> getSource();

    @NotNull
    LoadConfig.Settings getConfig();
}
