/*
 * Viewport item that shows one channel in search results. It wraps the id and name in a TabItem
 * and keeps the channel id and a subtitle. Its view type is taken once from RequestCodes2 when the
 * class loads. When shown, it marks itself shown and reports a search detail click entry such as
 * "category_id: sports" for id "sports".
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ViewportItem;

public final class SearchChannelItem
extends ViewportItem {
    @NonNull
    public final TabItem item;
    @NonNull
    public final String channelId;
    @NonNull
    public final String subtitle;
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    public SearchChannelItem(@NonNull String id, @NonNull String name, @NonNull String channelId, @NonNull String subtitle) {
        super(true);
        this.item = new TabItem(new FeedConfig2(id, name, true, false));
        this.channelId = channelId;
        this.subtitle = subtitle;
    }

    @Override
    public final int getViewType() {
        return TYPE;
    }

    @Override
    public final void onShown() {
        this.shown = true;
        this.report(ClickReportType.SEARCH_DETAIL_CHANNEL_ITEM, "category_id: " + this.item.config.id);
    }
}
