package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A news feed article opened with the list of articles around it (action "OPEN_NEWS_ARTICLES");
 * articleIds are "news_articles_ids", one a line, the opened article first.
 */
public final class NewsArticleListIntent extends NewsArticleIntent {
    @NonNull
    public final List<String> articleIds;

    public NewsArticleListIntent(@NonNull Context context, @NonNull Bundle data) throws IllegalArgumentException {
        super(context, data);
        String ids = data.getString("news_articles_ids");
        articleIds = TextUtils.isEmpty(ids) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.split("\n")));
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_NEWS_ARTICLES");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("news_articles_ids", TextUtils.join("\n", articleIds));
        return bundle;
    }
}
