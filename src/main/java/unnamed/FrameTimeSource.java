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
