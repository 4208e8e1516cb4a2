/*
 * Mutable state holding a style, a title, a subtitle and a set of boolean flags as public fields
 * with no logic; the @NotNull fields hold null until they are assigned.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigState {
    @NotNull
    public ConfigStyle style;
    public boolean showBadge;
    public boolean hasError;
    public boolean muted;
    public boolean loading;
    public boolean autoPlay;
    public boolean locked;
    public boolean enabled;
    public boolean selected;
    public boolean expanded;
    public boolean visible;
    @NotNull
    public String title;
    @NotNull
    public String subtitle;
}
