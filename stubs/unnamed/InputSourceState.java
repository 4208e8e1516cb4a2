// Stand-in for Compose UI's InputModeManagerImpl as the touch-mode listener (TouchModeListener) sets it: its input
// mode state is the private inputMode$delegate and its setter setInputMode-iuPiT84 is value-class-mangled (javap -p).
package unnamed;

import androidx.annotation.NonNull;
import androidx.compose.runtime.MutableState;

/** The input mode of a Compose host view: the current {@link InputSource}, which TouchModeListener sets (touch 1, keys 2). */
public final class InputSourceState {
    @NonNull
    public final MutableState<InputSource> current;

    public InputSourceState(@NonNull MutableState<InputSource> current) {
        this.current = current;
    }
}
