package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

public final class ClipPostsLauncher {
    public static void launch(@NonNull Context context,
                              @NonNull KeyedEntry<?> initialPost,
                              @Nullable int source,
                              @Nullable String referrer,
                              @Nullable ItemDataSource.ActionCallback action) {
        // Posts with flag 32 set are not opened at all.
        if (initialPost.hasFlag(32)) {
            return;
        }
        FeedHost socialManager = App.appState().getNewsFeedBackend().userInfoSync;
        // The callback runs once the user is logged in (login source "clip_posts"), and carries the
        // source, referrer, context and action along.
        socialManager.login(new ClipPostsCallback(
                initialPost, socialManager, source, referrer, context, action),
                context, "clip_posts");
    }
}
