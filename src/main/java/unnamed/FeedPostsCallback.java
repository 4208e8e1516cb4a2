package unnamed;

/** Receives a page of feed posts from the social server. */
public interface FeedPostsCallback extends FeedAdapter.ApiCallback<HotRepliesResponse<Object>> {
}
