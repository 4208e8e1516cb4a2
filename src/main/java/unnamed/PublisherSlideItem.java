package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/** The "more" card at the end of a publisher slide; a tap asks its click handler for more of that publisher. */
public class PublisherSlideItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    /** Told when the reader taps the "more" card of a publisher slide. */
    public interface ClickHandler {
        void onMoreClicked(@NonNull PublisherInfo publisher, @NonNull String origin);
    }

    @NonNull
    public final PublisherInfo publisher;
    @NonNull
    public final ClickHandler clickHandler;

    public PublisherSlideItem(@NonNull PublisherInfo publisher, @NonNull ClickHandler clickHandler) {
        this.publisher = publisher;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
