package unnamed;

/** Hosts the app's components. */
public final class ComponentHost {
    /** A component's entry point in the host. */
    public interface ComponentEntryPoint {
    }
}
