package unnamed;

/**
 * A session: the client and store that SessionFactory shares among its sessions, its own config, and the flag that
 * SessionFactory.create passes as false.
 */
public class Session {
    public final SessionClient client;
    public final boolean flag;
    public final SessionStore store;
    public final SessionConfig config;

    public Session(final SessionClient client, final boolean flag, final SessionStore store, final SessionConfig config) {
        this.client = client;
        this.flag = flag;
        this.store = store;
        this.config = config;
    }
}
