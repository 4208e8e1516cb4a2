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
