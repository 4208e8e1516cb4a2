package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;

/**
 * The upload queue's log-in answer for a post from the composer: once a user is there, the post's upload task is
 * scheduled with the task manager and the composer closes. A shared link's post first gets the link's page preview
 * (its reference); without one it goes as it is. A refused log-in leaves the composer open with a note.
 */
public final class PostUploadCallback implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final PostComposerFragment composer;
    @NonNull
    public final PostUploadTask task;

    public PostUploadCallback(@NonNull PostComposerFragment composer, @NonNull PostUploadTask task) {
        this.composer = composer;
        this.task = task;
    }

    @Override
    public void onSuccess(SocialUser user) {
        PostEditPayload post = task.post;
        Matcher matcher = Patterns.WEB_URL.matcher(post.description);
        String url = post.referenceType != null && matcher.find() ? matcher.group(0) : null;
        if (TextUtils.isEmpty(url)) {
            schedule();
            return;
        }
        com.opera.android.BaseFragment.getNewsFeedBackend().userInfoSync.fetchMetaInfo(url, new FeedAdapter.ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof MetaInfo) {
                    MetaInfo info = (MetaInfo) result;
                    post.reference = new OpenGraphData(info.title != null ? info.title : "", info.description, info.imageUrl,
                            info.url, null, null);
                }
                schedule();
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                schedule();
            }
        });
    }

    private void schedule() {
        TaskManager.getInstance().schedule(task);
        composer.dismissComposer();
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        composer.showToast(StringIds.post_uploading_failed);
    }
}
