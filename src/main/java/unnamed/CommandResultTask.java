package unnamed;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 1 (ClipPostViewHolder): its clip stopped playing; the full mask over the video fades back in.
 * Kind 6 (LiveCinemaFragment): reloads the replies list; the fragment's handler repeats it under
 * message code 2.
 * Kind 7 (MiPushMessageReceiver): a MiPush command result; a successful register's first argument is the
 * device's MiPush token, stored as not yet sent and handed to the token sync (as kind 9 of TokenRunnable does for HMS).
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
		} else if (kind == 7) {
			com.xiaomi.mipush.sdk.MiPushCommandMessage result = (com.xiaomi.mipush.sdk.MiPushCommandMessage) target;
			java.util.List<String> arguments = result.getCommandArguments();
			if ("register".equals(result.getCommand()) && result.getResultCode() == 0 && arguments != null && !arguments.isEmpty()) {
				PushTokenSync.storeUnsent("npt_unsent_mipush_token", arguments.get(0));
				PushTokenSync.getInstance().sync();
			}
		}
	}
}
