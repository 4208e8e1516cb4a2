/*
 * Binds a short-video slide card shown as a horizontal carousel with an optional title and icon
 * header. onBound takes the child holder's view as the carousel list, sets its padding and scroll
 * listener, and fills or hides the header. onAttached does nothing until a bind has set that list;
 * it then adds a swipe helper that translates the list and runs an overscroll action, and
 * onDetached removes that helper again. When the list comes to rest a list-scroll event is
 * reported, and onSeeMoreClicked reports a click and opens the more-videos page for the card's
 * first clip.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.custom_views.ArcRectRelativeLayout;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.OverScrollRelativeLayout;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.common.SnappingRecyclerView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class ShortVideoCarouselViewHolder extends BaseItemHolder {
    
    @NonNull
    public final OverScrollRelativeLayout container;
    
    @Nullable
    public RecyclerView carouselList;
    
    @Nullable
    public TranslationSwipeHelper snapHelper;
    
    @Nullable
    public final StylingTextView titleView;

    @Nullable
    public final AsyncImageView iconView;

    @Nullable
    public final View titleContainer;

    @Nullable
    public ArcRectRelativeLayout arcContainer;

    public boolean hasSlid;

    public ShortVideoCarouselViewHolder(View itemView, ViewGroup parent) {
        super(itemView, parent);

        container = itemView.findViewById(ViewIds.carousel_container);
        titleView = itemView.findViewById(ViewIds.title);
        iconView = itemView.findViewById(ViewIds.icon);
        titleContainer = itemView.findViewById(ViewIds.title_container);
    }

    @Override
    public final void onAttached(@Nullable RecyclerView parent) {
        super.onAttached(parent);

        // On an attach before any bind the list is still null, so no swipe helper is set up.
        if (carouselList == null) return;

        container.setCanScrollOverEnd(true);
        // The see-more width is cast to an int, and the step is a quarter of it by integer
        // division: 200 gives 50, and 202 also gives 50.
        int width = (int) (float) CarouselSection.seeMoreWidth;
        int step = width / 4;
        // A new helper is built on each attach, and onDetached clears the previous one.
        snapHelper = new TranslationSwipeHelper(new RecyclerViewTarget(carouselList));
        snapHelper.translationListener = new SlideTranslationListener(this, width, step);
        snapHelper.overScrollAction = new LambdaCallbacks(this, 4);
        if (carouselList instanceof SnappingRecyclerView) {
            ((SnappingRecyclerView) carouselList).setSlidAttract(SnappingRecyclerView.SnapMode.NULL);
        }
    }

    @Override
    public final void onDetached(@Nullable RecyclerView parent) {
        // Reverses onAttached: the action is dropped, the touch listener is removed and the
        // default overscroll mode returns. A recycled carousel then keeps no swipe behaviour from
        // this holder.
        if (snapHelper != null) {
            snapHelper.overScrollAction = null;
            snapHelper.target.view.setOnTouchListener(null);
            snapHelper.target.view.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS);
            snapHelper = null;
        }
        // The helper is cleared before the base detach runs.
        super.onDetached(parent);
    }
    @NonNull
    @Override
    public final ViewGroup getItemContainer() {
        return container;
    }

    public final void onSeeMoreClicked() {
        FeedItem2 feed = getItem();
        // Only slide cards have a see-more action, and style 1 cards return without reporting or
        // navigating.
        if (!(feed instanceof ShortVideoSlideCard)) return;

        ShortVideoSlideCard card = (ShortVideoSlideCard) feed;
        if (card.style == 1) return;

        // Report
        NewsFeedBackend newsFeedBackend = getNewsFeedBackend();
        // The tracking key is the style name with "_see_more" appended.
        String sub = SlideStyleNames.of(card.style).concat("_see_more");
        newsFeedBackend.feedTracker.sendDownloadResult(NewsUiElement.SHORT_VIDEO_INSTA_SLIDE, sub, false);

        // Open see more
        // The "more videos" page on the slide's first clip.
        Presenter3 arg = new Presenter3(card.firstClipId, card.publisherName,
                Presenter3.Launch.of(Presenter3.Launch.Source.NEWS_FEED, null, null, null), StringIds.more_videos_action_bar_title);
        BaseFragment.FragmentTransaction page = BaseFragment.FragmentTransaction.create(arg, false);
        // The page is added on top of the current one and slides in from the bottom.
        EventDispatcher2.post(new ShowRequest(
                page,
                ShowRequest.Mode.Add,
                -1,
                AnimationIds.fragment_bottom_in, AnimationIds.fragment_bottom_out, null, null, false, true, false, null
        ));
    }

    @Override
    public final void onBound(@NonNull FeedItem2 data) {
        super.onBound(data);
        
        // Without a child holder or a slide card, the method returns early and the list and header
        // keep their current state.
        if (childHolder == null || !(data instanceof ShortVideoSlideCard)) return;

        // Carousel List
        ShortVideoSlideCard dataV = (ShortVideoSlideCard) data;
        // The child holder's root view must be a RecyclerView, because it is cast and used as the
        // carousel list.
        carouselList = (RecyclerView) childHolder.itemView;
        // 调整一下 Y 轴
        carouselList.setPadding(0, ItemViewHolder.getDimensionPixelSize(DimenIds.x_dp2),
                0, ItemViewHolder.getDimensionPixelSize(DimenIds.x_dp2));
        // Removing before adding keeps one registration when the same list is bound again, so each
        // idle scroll is reported once.
        carouselList.removeOnScrollListener(scrollListener);
        carouselList.addOnScrollListener(scrollListener);

        // The header shows only for a TitledHeader with a non-null, non-empty title; any other
        // case falls through to the hiding code below.
        if (dataV.header instanceof TitledHeader) {
            TitledHeader vm = dataV.header;
            if (!TextUtils.isEmpty(vm.title)) {
                // Container
                if (this.titleContainer != null) {
                    this.titleContainer.setVisibility(View.VISIBLE);
                }

                // 标题
                StylingTextView titleTV = this.titleView;
                if (titleTV != null) {
                    titleTV.setVisibility(View.VISIBLE);
                    titleTV.setText(vm.title);
                }

                // Icon
                AsyncImageView iconTv = this.iconView;
                if (iconTv != null) {
                    // The icon shows only when the header has an icon URI; otherwise it is removed
                    // from the layout.
                    if (vm.iconUri != null) {
                        iconTv.setImageUrl(vm.iconUri.toString());
                        iconTv.setVisibility(View.VISIBLE);
                    } else {
                        iconTv.setVisibility(View.GONE);
                    }
                }

                // Returning here skips the hiding code below.
                return;
            }
        }
        // 关闭
        if (this.titleContainer != null) {
            this.titleContainer.setVisibility(View.GONE);
        }
        if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUnbound() {
        super.onUnbound();
        // Clearing the image on unbind keeps a recycled holder from showing the previous card's
        // icon.
        if (this.iconView != null) this.iconView.clearImage();
    }

    @NonNull
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // A report goes out only when a scroll comes to rest, not on every scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // report
                ItemViewHolder holder = ShortVideoCarouselViewHolder.this;
                FeedItem2 item = holder.getItem();
                if (!(item instanceof ShortVideoSlideCard)) return;
                ShortVideoSlideCard dataV = (ShortVideoSlideCard) item;
                // The tracking key is the style name with "_list_scroll" appended.
                holder.reportUiClick(NewsUiElement.SHORT_VIDEO_INSTA_SLIDE,
                        SlideStyleNames.of(dataV.style).concat("_list_scroll"));
            }
        }

    };
}
