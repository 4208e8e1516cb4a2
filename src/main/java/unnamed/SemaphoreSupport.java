package unnamed;

/**
 * Owner of the semaphore's segment factory.
 */
public final class SemaphoreSupport {
}
