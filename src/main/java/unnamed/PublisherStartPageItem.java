/*
 * Start-page list item holding a strip of publishers, with its own StartPageBaseAdapter over the
 * host's items. The publisher type and feed state choose one of four layout view types. When the
 * item is shown in a For You feed or category with hasShownTabBar set, it sends one tracked bar
 * event and clears the flag. It always reports itself as skippable.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.Skippable;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.ViewportItem;

public class PublisherStartPageItem extends ViewportItem implements Skippable {
    /**
     * View-type ids taken one after another from RequestCodes2.nextRequestCode when the class
     * loads, in the order DEFAULT, EXPANDED, COMPACT, LARGE.
     */
    public static final int LAYOUT_COMPACT;
    public static final int LAYOUT_DEFAULT;
    public static final int LAYOUT_EXPANDED;
    public static final int LAYOUT_LARGE;
    /**
     * onShown sends the For You bar event only while this is true and then clears it, so each time
     * it is set true yields at most one event.
     */
    public boolean hasShownTabBar;

    @NonNull
    public final StartPageBaseAdapter controller;

    @NonNull
    public final ContentRef feedState;

    @NonNull
    public final ItemListSource host;

    @NonNull
    public final NewsFeedBackend newsFeedManager;

    @NonNull
    public final PublisherType publisherType;

    static {
        LAYOUT_DEFAULT = RequestCodes2.nextRequestCode(null);
        LAYOUT_EXPANDED = RequestCodes2.nextRequestCode(null);
        LAYOUT_COMPACT = RequestCodes2.nextRequestCode(null);
        LAYOUT_LARGE = RequestCodes2.nextRequestCode(null);
    }

    public PublisherStartPageItem(@NonNull ItemListSource itemListSource, @NonNull NewsFeedBackend newsFeedBackend, @NonNull DefaultLayoutProvider binderFactory, @NonNull PublisherType publisherType, @NonNull ContentRef contentRef) {
        // The adapter shows the host's items with the host's own holder factory.
        super(true);
        this.host = itemListSource;
        // The registry gets only the layout provider; its other two slots are null.
        this.controller = new StartPageBaseAdapter(itemListSource, itemListSource.getViewHolderFactory(), new BinderRegistry(binderFactory, null, null));
        this.newsFeedManager = newsFeedBackend;
        this.publisherType = publisherType;
        this.feedState = contentRef;
    }

    @Override // com.opera.android.ads.Skippable
    public final boolean isSkippable() {
        return true;
    }

    @Override // FeedItem2
    public final int getViewType() {
        // Branches on the enum ordinal, so reordering PublisherType constants changes each type's
        // layout. Ordinals 0, 11 and any unlisted value give DEFAULT. Ordinal 2 gives EXPANDED in
        // a For You feed or category and DEFAULT otherwise. Ordinals 3 and 4 give COMPACT, and 8
        // and 9 give LARGE; for example, ordinal 9 returns LAYOUT_LARGE.
        int ordinal = this.publisherType.ordinal();
        if (ordinal != 0 && ordinal != 11) {
            if (ordinal == 2) {
                ContentRef contentRef = this.feedState;
                return (contentRef.isForYouFeed() || FeedConfig2.isForYouCategory(contentRef.config.id)) ? LAYOUT_EXPANDED : LAYOUT_DEFAULT;
            }
            if (ordinal != 3 && ordinal != 4) {
                if (ordinal != 8 && ordinal != 9) {
                    return LAYOUT_DEFAULT;
                }
                return LAYOUT_LARGE;
            }
            return LAYOUT_COMPACT;
        }
        return LAYOUT_DEFAULT;
    }

    @Override // com.opera.android.startpage.framework.ViewportItem
    public void onShown() {
        // shown is set before the For You check, so every display marks the item as shown.
        shown = true;
        ContentRef contentRef = this.feedState;
        // Same For You test as in getViewType: either the feed itself or its config id counts.
        if (contentRef.isForYouFeed() || FeedConfig2.isForYouCategory(contentRef.config.id)) {
            if (this.hasShownTabBar) {
                this.hasShownTabBar = false;
                this.newsFeedManager.sendTrackedEvent(ClickReportType.FOR_YOU_TAB_PUBLISHERS_BAR, null, false);
            }
        }
    }
}
