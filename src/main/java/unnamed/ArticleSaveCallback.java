/*
 * Handles the result of a profile save started from a ProfileEditHolder, and the request is never
 * retried. On success it clears the holder's original avatar and queues a background task for the
 * holder. Then, if user info is available, it posts a LabelHolder event for that user and shows a
 * saved toast. On failure it shows the server's message.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

public final class ArticleSaveCallback implements FeedAdapter.ApiCallback {
    public final ProfileEditHolder owner;

    public ArticleSaveCallback(ProfileEditHolder holder) {
        this.owner = holder;
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        Boolean success = (Boolean) result;
        final ProfileEditHolder holder = this.owner;
        holder.originalAvatar = null;
        App.backgroundExecutor.execute(new DeferredTaskRunnable2(holder, 3));
        final UserInfo user = holder.app.feedHost.getUserInfo();
        // Without user info the event and the toast are skipped, but the avatar reset and the
        // queued task have already happened.
        if (user == null) {
            return;
        }
        EventDispatcher2.post(new LabelHolder(user.userId));
        final int news_article_saved = StringIds.news_article_saved;
        Toast.makeText(holder.context, news_article_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        Toast.makeText(this.owner.context, apiResult.message, Toast.LENGTH_SHORT).show();
    }
}
