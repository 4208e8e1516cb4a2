package unnamed;

/**
 * Provides the flows of a service.
 */
public final class FlowProvider {
}
