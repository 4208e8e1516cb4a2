package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Describes an installed app: its identifier, version, label and state.
 */
public interface AppInfo {
    /**
     * Gets app identifier.
     *
     * @return app identifier
     */
    @NotNull
    String getIdentifier();

    /**
     * Gets app version name.
     *
     * @return app version name
     */
    @NotNull
    String getVersion();

    /**
     * Gets app name.
     *
     * @return app name
     */
    String getLabel();

    /**
     * Boxed Boolean, so callers must allow for a null result.
     */
    Boolean getFlag();

    String getDescription();

    boolean isEnabled();
}
