package unnamed;

/**
 * The source of a throttled counter's counts.
 */
public final class CountSource {
}
