package unnamed;

import androidx.annotation.NonNull;

/** Dispatches a work manager's commands (ConstraintsCommandHandler is made for one): the work manager it serves. */
public final class CommandDispatcher {
	@NonNull
	public final WorkManagerHandle workManager;

	public CommandDispatcher(@NonNull WorkManagerHandle workManager) {
		this.workManager = workManager;
	}

	/** The work manager a dispatcher serves, as far as its handlers reach it: its task executor. */
	public static final class WorkManagerHandle {
		@NonNull
		public final BackgroundExecutor taskExecutor;

		public WorkManagerHandle(@NonNull BackgroundExecutor taskExecutor) {
			this.taskExecutor = taskExecutor;
		}
	}
}
