package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * A theme news push (action type 16, action "SHOW_THEME_NEWS"): the article action of an article
 * of a news theme; IntentRouter reports it as "theme_news".
 */
public final class ThemeNewsNotification extends NewsArticleAction {
    public ThemeNewsNotification(@NonNull Context context, @NonNull Bundle data) throws IllegalArgumentException {
        super(context, data);
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.SHOW_THEME_NEWS");
    }

    @Override
    public int getActionType() {
        return 16;
    }
}
