package unnamed;

/**
 * A page that hears when it comes into view and leaves it (the visibility hooks of ContentFragment). Another class
 * under the name FeedHost, which is the social server's session class (FeedHost2 is a third one).
 */
public interface FeedHost3 {
    void onBecameVisible();

    void onBecameHidden();
}
