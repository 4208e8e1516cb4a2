package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;

/**
 * The presenter of a feed card's page. showFragment opens a page on top of the current one with the given
 * animations, as the carousels' "see more" pages do.
 */
public abstract class FeedPresenter3 {
    /** The post the page shows. */
    public FeedItemData itemData;
    /** Loads the post's article and asks for its entry's items. */
    public Client client;

    /** Whether the presenter is still attached to its page, so that a late result may still touch it. */
    public abstract boolean isAttached();

    /** Whether the page is still shown, so that a late result may still touch it. */
    public abstract boolean isActive();

    /** Loads the page again. */
    public abstract void refresh();

    /** Loads the page again in the given context (CompositeListener, when the card's popup is dismissed). */
    public abstract void refresh(@NonNull Context context, boolean force);

    public static void showFragment(@NonNull Object page, int enterAnimation, int exitAnimation) {
        EventDispatcher2.post(new ShowRequest(page, ShowRequest.Mode.Add, -1, enterAnimation, exitAnimation, null, null,
                false, true, false, null));
    }

    /** Loads the articles of a feed page and the items of its entries. */
    public interface Client {
        boolean isLoaded(String articleId);

        void load(boolean force, String articleId, CallbackAdapter callback);

        void request(KeyedEntry<?> entry, FeedCallback<?> callback);
    }
}
