package unnamed;

/** Posted once a squad post has been uploaded and committed to the server. */
public final class PostPublishedEvent {
    public static final PostPublishedEvent INSTANCE = new PostPublishedEvent();

    private PostPublishedEvent() {
    }
}
