package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The "more videos" page opened on one clip (the news bar's clip action, NewsArticleAction): the clip first, then
 * the clips related to it, page by page, under the page title. launch says where it was opened from;
 * its source is what the related clips are asked for with.
 */
public final class Presenter3 extends ClipListDelegate {
    /** Where the page was opened from, and the tab, category and channel it was opened for. */
    public static final class Launch {
        public enum Source {
            DEEP_LINK, NEWS_BAR, NEWS_FEED, CLIP_PAGE
        }

        @NonNull
        public final Source source;
        @Nullable
        public final FeedTab.Section tab;
        @Nullable
        public final String category;
        @Nullable
        public final String channelId;

        private Launch(@NonNull Source source, @Nullable FeedTab.Section tab, @Nullable String category, @Nullable String channelId) {
            this.source = source;
            this.tab = tab;
            this.category = category;
            this.channelId = channelId;
        }

        @NonNull
        public static Launch of(@NonNull Source source, @Nullable FeedTab.Section tab, @Nullable String category,
                @Nullable String channelId) {
            return new Launch(source, tab, category, channelId);
        }
    }

    @NonNull
    public final String clipId;
    @Nullable
    public final String sourceId;
    @NonNull
    public final Launch launch;
    public final int title;

    @NonNull
    public final LeadClipLoader loader = new LeadClipLoader(this) {
        @NonNull
        @Override
        public String getLeadClipId() {
            return clipId;
        }

        /** The related clips come in batches without paging: each page asks for the next batch. */
        @Override
        public void loadPosts(@Nullable LoadMoreInfo paging, @NonNull PostsLoadCallback callback) {
            feedHost.loadRelatedClips(clipId, getSource(), null, callback);
        }
    };

    public Presenter3(@NonNull String clipId, @Nullable String sourceId, @NonNull Launch launch, int title) {
        super("more_videos");
        this.clipId = clipId;
        this.sourceId = sourceId;
        this.launch = launch;
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(inflater.getContext());
        header.setText(title);
        page.addView(header);
        page.addView(super.onCreateView(inflater, page, savedInstanceState));
        return page;
    }

    @NonNull
    @Override
    public String getSource() {
        return launch.source == Launch.Source.DEEP_LINK ? "deep_link" : launch.source == Launch.Source.NEWS_FEED ? "news_feed" : "news_bar";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "clip_page_more_videos";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        return loader;
    }

    @NonNull
    @Override
    public AbstractPostActions createPagingCallbacks() {
        return loader;
    }
}
