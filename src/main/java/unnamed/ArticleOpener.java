package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.news.newsfeed.NewsArticle;

/**
 * Opens news articles from the feed; {@link OpenType} says which page of an article is shown.
 */
public final class ArticleOpener {

    /**
     * How an article opens: the server's transcoded page, the original page, whichever the app
     * picks (AUTO), or none (galleries). {@link #value} is the number stored in the news database.
     */
    public enum OpenType {
        AUTO(0),
        ORIGINAL(1),
        TRANSCODED(2),
        NONE(3);

        public final int value;

        OpenType(int value) {
            this.value = value;
        }

        /** The open type a server or push names ("original", "transcoded", ...); AUTO for any other. */
        public static OpenType fromString(String name) {
            for (OpenType type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return AUTO;
        }
    }

    /** Opens the article's page in the browser, with its data so the page shows its bars and comments. */
    public void open(@NonNull NewsArticle article, @Nullable Browser.UrlOrigin origin) {
        BrowserNavigation.createForArticle(article, origin).open();
    }
}
