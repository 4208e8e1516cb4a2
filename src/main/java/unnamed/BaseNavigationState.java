/*
 * Abstract base for navigation states that passes null to the RemoteStub constructor.
 */
package unnamed;

public abstract class BaseNavigationState extends RemoteStub implements NavigationState {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseNavigationState() {
        super(null);
    }
}
