package unnamed;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 6 (LiveCinemaFragment): reloads the replies list; the fragment's handler repeats it under
 * message code 2.
 */
public final class CommandResultTask implements Runnable {
	public final Object target;
	public final int kind;

	public CommandResultTask(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 6) {
			((LiveCinemaFragment) target).replyCommentController.refreshComments(null);
		}
	}
}
