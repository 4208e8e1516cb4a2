/*
 * A news card that shows a list of short-video items in a carousel section whose paddings depend
 * on style. The constructor takes the title and optional icon from the entry, and the publisher
 * and clip id from the first list item. onShown reports the scene "article_detail_card" for style
 * 1 and "common_card" for style 2, and throws for any other style.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;
import com.opera.android.startpage.common.CarouselSection;

import java.util.List;

public final class ShortVideoSlideCard extends NewsCard {

    /**
     * Taken once when the class loads and shared by every instance.
     */
    public static final int SHORT_VIDEO_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    /**
     * These sizes are read once at class load; mediumPadding and largePadding read the same x_dp12
     * dimension.
     */
    public static final int smallPadding = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp8);
    public static final int mediumPadding = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp12);
    public static final int largePadding = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp12);
    public static final int extraLargePadding = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp16);

    @NonNull
    public final int style;
    @Nullable
    public String publisherName;
    /** The id of the slide's first clip: its "see more" page opens on it. */
    @Nullable
    public String firstClipId;
    /** The slide's title row: the entry's title with the slide's icon when it has one. */
    @NonNull
    public final TitledHeader header = new TitledHeader();

    public ShortVideoSlideCard(@NonNull NewsFeedBackend backend, @NonNull FeedEntry dto, @NonNull List<?> list, int position, @NonNull int style) {
        super(backend, dto, dto.kind, createSection(list, style), position, null);
        this.style = style;
        header.title = dto.kind;
        header.iconUri = dto instanceof SlideContent ? ((SlideContent) dto).iconUri : null;
        // Only a ClipFeedItem in first place fills publisherName and firstClipId; a null or empty
        // list, or any other first item, leaves both null.
        if (!CollectionUtils2.isNullOrEmpty(list)) {
            Object firstItem = list.get(0);
            if (firstItem instanceof ClipFeedItem) {
                ClipPost clipPost = ((ClipFeedItem) firstItem).entry.content;
                publisherName = clipPost.payload;
                firstClipId = clipPost.id;
            }
        }
    }

    private static CarouselSection createSection(@NonNull List<?> list, int style) {
        var adapter = new ObservableItemList2((List) list, null, new NewsfeedViewHolderFactory(null, null));
        var provider = new DefaultLayoutProvider();
        // Style 1 takes x_dp16 here and x_dp8 for the start padding. Other styles take x_dp12
        // here, and x_dp12 or x_dp8 for the start padding depending on whether
        // ENABLE_SLIDE_SHORT_INFO_OUTSIDE is on. Example: style 2 with the flag off gives x_dp12
        // and x_dp8.
        Integer mLargePadding = (style == 1) ? extraLargePadding : largePadding;
        Integer startPadding;
        if (style != 1) {
            var mode = FeedConfig.FeedConfigFlag.ENABLE_SLIDE_SHORT_INFO_OUTSIDE;
            if (mode.isEnabled(FeedConfig.PREFS)) {
                startPadding = mediumPadding;
            } else {
                startPadding = smallPadding;
            }
        } else {
            startPadding = smallPadding;
        }
        return new CarouselSection(adapter, null, provider, true, true, mLargePadding, startPadding, 0, null);
    }

    @Override
    public final int getViewType() {
        return SHORT_VIDEO_VIEW_TYPE;
    }

    @Override
    public final void onShown() {
        super.onShown();
        String scene;
        int style = this.style;
        if (style == 1) {
            scene = "article_detail_card";
        } else {
            if (style != 2) {
                throw null;
            }
            scene = "common_card";
        }
        report(NewsUiElement.SHORT_VIDEO_INSTA_SLIDE, scene);
    }
}
