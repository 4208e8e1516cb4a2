package unnamed;

/**
 * Stores the pending remote user session (see RemoteUser), so that later reads find it. The
 * reason says who asked for the sync.
 */
public final class UserSyncTask implements Runnable {
    public final int reason;

    public UserSyncTask(int reason) {
        this.reason = reason;
    }

    @Override
    public final void run() {
        RemoteUser.Session session = RemoteUser.pending.getAndSet(null);
        if (session != null) {
            RemoteUser.store(session);
        }
    }
}
