package unnamed;

/**
 * The supertype of {@link SimpleListener}, the first commit's other {@code ListenerBase} (an interface, where the
 * built {@code ListenerBase} is an abstract class); its callers call no member of it.
 */
public interface SimpleListenerBase {
}
