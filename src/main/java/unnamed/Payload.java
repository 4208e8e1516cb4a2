package unnamed;

/**
 * A payload.
 */
public final class Payload {
}
