package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Action type 22: "opera://dashboard/podcast" pushes (action "OPEN_PODCAST_ARTICLE_DETAIL"): the article
 * action of a podcast episode, which opens or plays the podcast ("show_podcast") as its flags ask.
 */
public final class PodcastNotification extends NewsArticleAction {
    public PodcastNotification(@NonNull Context context, @NonNull Bundle data) throws IllegalArgumentException {
        super(context, data);
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_PODCAST_ARTICLE_DETAIL");
    }

    @Override
    public int getActionType() {
        return 22;
    }
}
