/*
 * Feed item for one publisher, holding its pin list adapter and a mutable subscribed flag. Every
 * instance shares a single view type, drawn once from RequestCodes2 when the class is initialized.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

public final class PublisherItem2 extends FeedItem2 {
    public static final int viewType = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final PublisherInfo publisherInfo;
    @NonNull
    public final PinListAdapter adapter;
    public boolean subscribed;

    public PublisherItem2(@NonNull PublisherInfo publisherInfo, @NonNull PinListAdapter pinListAdapter) {
        this.publisherInfo = publisherInfo;
        this.adapter = pinListAdapter;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }
}
