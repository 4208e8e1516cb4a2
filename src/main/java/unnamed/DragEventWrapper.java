/*
 * Holds one DragEvent, fixed at construction, to pass around as a single value.
 */
package unnamed;

import android.view.DragEvent;

import org.jetbrains.annotations.NotNull;

public final class DragEventWrapper {
    @NotNull
    public final DragEvent event;

    public DragEventWrapper(@NotNull DragEvent event) {
        this.event = event;
    }
}
