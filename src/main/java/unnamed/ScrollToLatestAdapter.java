package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the live page's comment pager, one per comment list (latest, and replies when
 * logged in). It keeps how far the video info bar above is collapsed (scrollOffset) and shows the
 * "scroll to latest" header while the page on screen is not following its newest comments; a tap
 * on the header brings that page back to them.
 */
public final class ScrollToLatestAdapter extends ObservableItemList2 implements AppBarLayout.OnOffsetChangedListener {
    /** The "scroll to latest" button. */
    @NonNull
    public final View header;
    @NonNull
    public final ItemViewFactory holderFactory = new PageFactory();
    /** How many pixels the bar above the pager is collapsed. */
    public int scrollOffset;
    /** The page on screen, or null before one is laid out. */
    @Nullable
    public CinemaHost.CinemaController currentPage;

    public ScrollToLatestAdapter(@NonNull View header, @NonNull List<Item> pages) {
        super(new ArrayList<FeedItem2>(pages), null, null);
        this.header = header;
        header.setVisibility(View.GONE);
        header.setOnClickListener(v -> {
            CinemaHost.CinemaController page = currentPage;
            if (page != null) {
                page.listState.autoScroll = true;
                page.scrollToLatest();
            }
            updateHeader();
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        scrollOffset = -verticalOffset;
    }

    /** The header shows while the page on screen has left its newest comments. */
    public void updateHeader() {
        CinemaHost.CinemaController page = currentPage;
        header.setVisibility(page != null && !page.listState.autoScroll ? View.VISIBLE : View.GONE);
    }

    /** One page: a comment list; replies pages start without following new comments. */
    public static final class Item extends FeedItem2 {
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

        @NonNull
        public final LiveCommentAdapter controller;
        public final boolean replies;

        public Item(@NonNull LiveCommentAdapter controller, boolean replies) {
            this.controller = controller;
            this.replies = replies;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    private final class PageFactory implements ItemViewFactory {
        @Nullable
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != Item.VIEW_TYPE) {
                return null;
            }
            RecyclerView list = new RecyclerView(parent.getContext());
            list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new CinemaHost.CinemaController(list, ScrollToLatestAdapter.this);
        }
    }
}
