package unnamed;

/**
 * A server's answer to a request, handed to a request callback's onResponse (NewsFeedCallbacks2 takes one and reads
 * nothing of it).
 */
public final class ServerResponse {
}
