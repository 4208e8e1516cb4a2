package unnamed;

/**
 * A posted task whose kind selects what it does with its target: the first commit's OfflineRefreshAction under the
 * name its posters give it, which runs kinds 1 (ClipPostViewHolder's mask) and 6 (LiveCinemaFragment's replies).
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
        if (kind == 1 || kind == 6) {
            new OfflineRefreshAction(target, kind).run();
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
