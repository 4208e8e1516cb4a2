package unnamed;

/**
 * The reader's feedback on an article, as its row shows it.
 */
public enum FeedbackState {
    DISLIKE
}
