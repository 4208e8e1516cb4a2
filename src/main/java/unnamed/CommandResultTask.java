package unnamed;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 1 (ClipPostViewHolder): its clip stopped playing; the full mask over the video fades back in.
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
		if (kind == 1) {
			// ClipPostViewHolder: its clip stopped playing, so the full mask over the video comes back.
			ViewFader mask = ((ClipPostViewHolder) target).maskAll;
			if (mask != null) {
				mask.animateVisible(300L, true);
			}
		} else if (kind == 6) {
			((LiveCinemaFragment) target).replyCommentController.refreshComments(null);
		}
	}
}
