package unnamed;

/** Receives a page of feed posts from the social server. */
public interface FeedPostsCallback extends SocialApi.Callback<HotRepliesResponse<Object>> {
}
