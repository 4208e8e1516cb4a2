// Stand-in for Play Core's In-App Review connection logger.
package unnamed;

/** The log that an In-App Review connection writes its binding steps to. */
public final class ServiceConnector extends ReviewLogger {
    public ServiceConnector(String tag) {
        super(tag);
    }
}
