package unnamed;

/**
 * Thrown by TestCertificateInstaller when the class that installs test root certificates can't be
 * loaded or its methods can't be reached.
 */
public final class InstallException extends Exception {
    public InstallException() {
        super("Test certificate installer is not available");
    }

    public InstallException(Throwable cause) {
        super(cause);
    }
}
