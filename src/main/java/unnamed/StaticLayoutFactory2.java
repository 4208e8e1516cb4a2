/*
 * Builds an Android StaticLayout from a StaticLayoutParams bundle and never returns null.
 */
package unnamed;

import android.text.StaticLayout;

import org.jetbrains.annotations.NotNull;

public interface StaticLayoutFactory2 {
    @NotNull
    StaticLayout createLayout(@NotNull StaticLayoutParams params);
}
