/*
 * Sends a comment like or dislike once the login step reports success. onSuccess wraps the stored
 * vote details in a CommentVoteCallback, applies the vote, then posts it to the social
 * comment/like path with the post, comment and optional root ids. Three gates stop it on the way,
 * in order: the host's endpoint check, country and language availability, and API readiness. The
 * availability gate reports its failure to the vote callback with code -8. onStart and onError do
 * nothing, and isCancelled is always false.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class CommentVoteLoginCallback implements FeedAdapter.ApiCallback {
    public final FeedHost host;
    public final String postId;
    public final String postType;
    public final CommentItem2 comment;
    public final boolean isLike;
    public final ListItem2 listener;
    public final FeedAdapter.ApiCallback delegate;
    public final NewsFeedBackend newsFeedBackend;
    public final String rootId;
    public final boolean isPending;
    public final boolean isLoaded;
    public final int position;
    public final int pageIndex;
    public final BaseListener.Host callback;

    /**
     * Several parameters are stored under other names: isInsert as isLike, needExpand as
     * isPending, isFromTopComments as isLoaded and forUpload as callback. All but host, postId and
     * postType are passed unchanged to the CommentVoteCallback built in onSuccess.
     */
    public CommentVoteLoginCallback(FeedHost newsFeedController, String newsId, String socialId, CommentItem2 commentItem, boolean isInsert, ListItem2 itemListItem,
                      FeedAdapter.ApiCallback callback, NewsFeedBackend newsFeedBackend, String rootId, boolean needExpand, boolean isFromTopComments,
                      int position, int pageIndex, BaseListener.Host forUpload) {
        host = newsFeedController;
        postId = newsId;
        postType = socialId;
        comment = commentItem;
        isLike = isInsert;
        listener = itemListItem;
        delegate = callback;
        this.newsFeedBackend = newsFeedBackend;
        this.rootId = rootId;
        isPending = needExpand;
        isLoaded = isFromTopComments;
        this.position = position;
        this.pageIndex = pageIndex;
        this.callback = forUpload;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(ApiResult apiResult) {
    }

    @Override
    public final void onSuccess(Object newUser) {
        UserInfo loginUser = (UserInfo) newUser;
        CommentVoteCallback voteCallback = new CommentVoteCallback(listener, isLike, comment, delegate, newsFeedBackend, rootId, isPending, isLoaded, position, pageIndex, callback);
        // Nothing below runs unless the host has an endpoint (checkEndpoint).
        if (FeedHost.checkEndpoint(host.endpoint, voteCallback)) {
            if (!CommentsAvailability.isAvailable()) {
                voteCallback.onVoteFailed(new ApiResult("comment is not supported in current country and language.", null, -8));
                return;
            }
            // Runs before the readiness check below, so the vote is applied even when checkReady
            // declines to send the request.
            voteCallback.applyVote();

            FeedHost newsFeedController = host;
            SocialEndpoint request = newsFeedController.endpoint;
            SocialAccount requestInfo = newsFeedController.account;
            SocialApi newsFeedApi = newsFeedController.apiFactory.create(request, requestInfo);
            FeedHost.CallbackWrapper cb = newsFeedController.new CallbackWrapper<>(voteCallback);

            if (newsFeedApi.checkReady(cb)) {
                Uri.Builder builder = newsFeedApi.baseUri();
                builder.appendEncodedPath("social/v1/comment/like");
                String type;
                // The act value reads the comment's state after applyVote. For a like, liked true
                // sends "like" and false sends "remove_like"; for a dislike, the deleted flag
                // picks "dislike" or "remove_dislike". Example: isLike true with liked false sends
                // act=remove_like.
                if (isLike) {
                    type = comment.liked ? "like" : "remove_like";
                } else {
                    type = comment.deleted ? "dislike" : "remove_dislike";
                }
                builder.appendQueryParameter("post_id", postId)
                        .appendQueryParameter("post_type", postType)
                        .appendQueryParameter("act", type)
                        .appendQueryParameter("comment_id", comment.id);
                // root_id is added only when parentId is non-empty, so a comment without a parent
                // omits it.
                String pRootId = comment.parentId;
                if (!TextUtils.isEmpty(pRootId)) {
                    builder.appendQueryParameter("root_id", pRootId);
                }
                // Every vote detail travels in the query string built above.
                var postRequest = newsFeedApi.post(builder.build(), null);
                ResponseParsers.Ignore parser = new ResponseParsers.Ignore();
                ResultCallbackAdapter resultCallbackAdapter = new ResultCallbackAdapter(cb);
                SocialApi.ResponseHandler responseHandler = new SocialApi.ResponseHandler<>(parser, resultCallbackAdapter);
                // The same cb is wrapped twice: one adapter goes to the response handler, the
                // other to enqueue.
                ResultCallbackAdapter submitAdapter = new ResultCallbackAdapter(cb);
                newsFeedApi.dispatcher.enqueue(postRequest, responseHandler, submitAdapter);
            }
        }
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }
}
