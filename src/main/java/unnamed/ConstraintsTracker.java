package unnamed;

import androidx.annotation.NonNull;

/** Tracks the constraints of work (ConstraintsCommandHandler makes one); it runs on the given executor. */
public final class ConstraintsTracker {
	@NonNull
	public final BackgroundExecutor taskExecutor;

	public ConstraintsTracker(@NonNull BackgroundExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}
}
