package unnamed;

/**
 * What a feed loader's load answered with, handed to its consumeResult.
 */
public interface FeedResponse {
}
