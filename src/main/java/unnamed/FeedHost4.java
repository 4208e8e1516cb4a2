package unnamed;

/**
 * A page that can be asked to load its content again (TypedRunnable kind 6). Another class under the name FeedHost,
 * which is the social server's session class (FeedHost2 and FeedHost3 are two more).
 */
public interface FeedHost4 {
    void refresh();
}
