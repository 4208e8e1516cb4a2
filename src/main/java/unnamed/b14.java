package unnamed;

/**
 * A local that FileStorageConnection.writeScope keeps across a suspension, under its minified name: its one user
 * (WriteScopeContinuation) only names it.
 */
public final class b14 {
}
