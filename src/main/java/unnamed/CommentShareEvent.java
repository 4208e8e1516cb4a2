package unnamed;

/**
 * Posted when the share button of an article's comment bar was used, right after its hint is
 * hidden.
 */
public final class CommentShareEvent {
}
