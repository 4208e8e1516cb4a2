/*
 * Contract for supplying a non-null UcUiSettings.Config.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ConfigProvider {

    @NotNull
    UcUiSettings.Config getConfig();
}
