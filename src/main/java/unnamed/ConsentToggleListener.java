/*
 * Callbacks for a UCToggle switching on or off, extending ToggleState2 with these two events.
 */
package unnamed;

import com.usercentrics.sdk.ui.components.UCToggle;

import org.jetbrains.annotations.NotNull;

public interface ConsentToggleListener extends ToggleState2 {
    void onToggleOn(@NotNull UCToggle uCToggle);

    void onToggleOff(@NotNull UCToggle uCToggle);
}
