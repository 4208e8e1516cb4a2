/*
 * A feed card of type WEBVIEW_CARD that gets a random UUID as its id. getType returns a request
 * code shared by all instances and drawn once, when the class is initialized.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.UUID;

public final class WebViewCard extends FeedCard {
    public static final int requestCode = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final String cardId;
    public final boolean enabled;

    public WebViewCard(@NonNull NewsItem2 item, @NonNull NewsFeedBackend backend, @NonNull FeedItem2.Listener itemCallback, boolean enabled) {
        super(item, FeedCard.Type.WEBVIEW_CARD, backend);
        this.enabled = enabled;

        this.cardId = UUID.randomUUID().toString();
        this.itemCallback = itemCallback;
    }

    @Override
    public final int getType() {
        return requestCode;
    }
}
