/*
 * Publisher card subtype that passes its constructor arguments straight to PublisherCard.
 * DEFAULT_FEED takes one request code when the class is initialized.
 */
package unnamed;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherType;

import java.util.List;

public final class PublisherFeedbackRequest extends PublisherCard {

    public static final int DEFAULT_FEED = RequestCodes2.nextRequestCode(null);

    public PublisherFeedbackRequest()
    {
        super(0, null, null, null, null);
        throw null;
    }

    public PublisherFeedbackRequest(
            int cardPosition,
            List publisherCards,
            PublisherType publisherType,
            String publisherId,
            FeedbackOrigin origin)
    {
        super(cardPosition, publisherCards, publisherType, publisherId, origin);
    }
}
