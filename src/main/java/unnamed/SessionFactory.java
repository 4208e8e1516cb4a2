/*
 * Builds a new Session on each create call. Every session shares one store and client but gets its
 * own default SessionConfig and a false flag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SessionFactory {
    @NotNull
    public final SessionStore store;
    @NotNull
    public final SessionClient client;

    public SessionFactory(@NotNull SessionStore store, @NotNull SessionClient client) {
        this.store = store;
        this.client = client;
    }

    @NotNull
    public final Session create() {
        SessionConfig sessionConfig = new SessionConfig();
        return new Session(this.client, false, this.store, sessionConfig);
    }
}
