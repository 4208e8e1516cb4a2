package unnamed;

/**
 * A listener on a client's configuration.
 */
public interface ClientListener {
}
