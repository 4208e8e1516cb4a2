// Stand-in for Compose UI's AndroidComposeView as its touch-mode listener reaches it (TouchModeListener): the view's
// input mode manager is the private field _inputModeManager (javap -p, compose-ui), so no public form holds it.
package unnamed;

import androidx.annotation.NonNull;

/** A Compose host view, as far as its listeners reach it: TouchModeListener sets its input mode. */
public class FrameTimeSource {
    @NonNull
    public final InputSourceState inputSourceState;

    public FrameTimeSource(@NonNull InputSourceState inputSourceState) {
        this.inputSourceState = inputSourceState;
    }
}
