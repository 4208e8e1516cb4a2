package unnamed;

/**
 * The repository of a match's header data.
 */
public final class MatchHeaderRepository {
}
