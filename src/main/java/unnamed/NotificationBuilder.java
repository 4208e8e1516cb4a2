package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What NotificationStore builds notifications with: the news push state they share, and the
 * actions the app's own intent actions stand for.
 */
public final class NotificationBuilder {
    @NonNull
    public final Context context;
    @NonNull
    public final NewsPushHolder channel = new NewsPushHolder();

    public NotificationBuilder(@NonNull Context context) {
        this.context = context;
    }

    /** Rebuilds the action of a click from its intent action and extras; null for other actions. */
    @Nullable
    public static NotificationAction createBuiltInAction(@NonNull Bundle args, @NonNull String name)
            throws IllegalArgumentException {
        Context context = com.opera.android.App.appContext;
        switch (name) {
            case "com.opera.android.action.SHOW_NEWS":
                return new NewsCategoryAction(args);
            case "com.opera.android.action.SHOW_NEWS_ARTICLE":
                return new NewsArticleAction(context, args);
            case "com.opera.android.action.SHOW_HOT_SEARCH_POSTS":
                return new HotSearchPushJob(context, args);
            case "com.opera.android.action.SHOW_NEWSFEED_ARTICLE":
                return new NewsArticleIntent(context, args);
            case "com.opera.android.action.OPEN_NEWS_ARTICLES":
                return new NewsArticleListIntent(context, args);
            case "com.opera.android.action.OPEN_NEWS_WEB_PAGE":
                return new H5Notification(args);
            case "com.opera.android.action.OPEN_NEWS_LIST_PAGE":
                return new NewsListAction(args);
            case "com.opera.android.action.OPEN_TAG_NEWS_LIST_PAGE":
                return new TagNewsListAction(args);
            case "com.opera.android.action.SHOW_NEWSFEED_FOOTBALL_MATCH":
                return new FootballMatchNotification(args);
            case "com.opera.android.action.OPEN_PODCAST_ARTICLE_DETAIL":
                return new PodcastNotification(context, args);
            case "com.opera.android.action.OPEN_SQUAD_PAGE":
                return new SquadNotification(args);
            case "com.opera.android.action.OPEN_CLIP_MESSAGE":
                return new ReplyAction(args);
            case "com.opera.android.action.OPEN_SOCIAL_MESSAGE":
                return SocialMessageAction.createBuiltIn(args);
            default:
                return null;
        }
    }
}
