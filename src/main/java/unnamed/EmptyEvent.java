package unnamed;

/**
 * A bus event without data; its subscribers take no action on it.
 */
public final class EmptyEvent {
}
