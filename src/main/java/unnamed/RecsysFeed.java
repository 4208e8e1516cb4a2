package unnamed;

/**
 * A recommended feed, whose position is kept by its id.
 */
public final class RecsysFeed {
    public String id;
}
