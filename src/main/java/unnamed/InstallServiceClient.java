package unnamed;

/** The client of the Play Store's split install service: the app's package and the connection to the service. */
public final class InstallServiceClient {
    public static final NamedLogger logger = new NamedLogger("SplitInstallService");

    public final Connection connection;
    public final String packageName;

    public InstallServiceClient(Connection connection, String packageName) {
        this.connection = connection;
        this.packageName = packageName;
    }

    /** The connection to the install service; service is set once it is bound. */
    public static final class Connection {
        public InstallService service;
    }
}
