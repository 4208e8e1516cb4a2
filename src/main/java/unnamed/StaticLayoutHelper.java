/*
 * Forwards the flag named includePad unchanged to LayoutCompat.setLineSpacingFallbacks on the
 * given StaticLayout.Builder.
 */
package unnamed;

import android.text.StaticLayout;

import org.jetbrains.annotations.NotNull;

public final class StaticLayoutHelper {
    public static final void setIncludePad(@NotNull StaticLayout.Builder builder, boolean includePad) {
        LayoutCompat.setLineSpacingFallbacks(builder, includePad);
    }
}
