package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A push of the news of one tag ("opera://dashboard/tag_news_list" pushes, action type 15, action
 * "OPEN_TAG_NEWS_LIST_PAGE"). articleIds are the ids shown first ("news_articles_ids", one a
 * line); moreArticleIds those the pop-up can page on to ("news_more_articles_ids").
 */
public final class TagNewsListAction extends NewsListAction {
    @NonNull
    public final ArrayList<String> articleIds;
    @Nullable
    public final List<String> moreArticleIds;

    public TagNewsListAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        articleIds = split(data.getString("news_articles_ids"));
        String more = data.getString("news_more_articles_ids");
        moreArticleIds = more != null ? split(more) : null;
    }

    @NonNull
    private static ArrayList<String> split(@Nullable String ids) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ids)) {
            for (String id : Arrays.asList(ids.split("\n"))) {
                if (!id.isEmpty()) list.add(id);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return "com.opera.android.action.OPEN_TAG_NEWS_LIST_PAGE";
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("news_articles_ids", TextUtils.join("\n", articleIds));
        if (moreArticleIds != null) {
            bundle.putString("news_more_articles_ids", TextUtils.join("\n", moreArticleIds));
        }
        return bundle;
    }

    @Override
    public int getActionType() {
        return 15;
    }
}
