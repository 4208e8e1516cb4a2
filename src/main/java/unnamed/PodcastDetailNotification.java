package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * A podcast detail push (action type 17, action "OPEN_PODCAST_DETAIL"): the article action of a
 * podcast episode that opens the podcast's detail page ("open_podcast_detail") rather than the
 * article; IntentRouter reports it as "podcast_detail".
 */
public final class PodcastDetailNotification extends NewsArticleAction {
    public PodcastDetailNotification(@NonNull Context context, @NonNull Bundle data) throws IllegalArgumentException {
        super(context, withDetail(data));
    }

    @NonNull
    private static Bundle withDetail(@NonNull Bundle data) {
        Bundle bundle = new Bundle(data);
        bundle.putBoolean("open_podcast_detail", true);
        return bundle;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_PODCAST_DETAIL");
    }

    @Override
    public int getActionType() {
        return 17;
    }
}
