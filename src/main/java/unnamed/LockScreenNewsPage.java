/*
 * A lock screen page that shows news articles in a list over a transparent background, and can
 * bounce its root view. setItems turns the NewsArticle items it gets into list items. It creates
 * the RecyclerView and layout manager on first use and installs a fresh adapter each time. The
 * scroll listener keeps scrollIdle current, and playBounceAnimation checks it together with the
 * page state. onViewCreated registers the power view's receivers, and releaseResources unregisters
 * them and cancels the animation.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.lockscreen.LockScreenActivity;
import com.opera.android.lockscreen.newsfeed.LockScreenPowerView;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemDecorator;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.VisibilityTracker;

import java.util.ArrayList;
import java.util.List;

/** Lock screen news pager page. */
public final class LockScreenNewsPage extends LockScreenPage {

    /**
     * Padding of 8 dp, in pixels, that PaddingDecorator puts on one side of each item.
     */
    public static final int horizontalPadding = (int) DimenUtil.dp(8);
    /**
     * Offset of -4 dp passed with every scroll target except index 0, which gets 0.
     */
    public static final int verticalOffset = -(int) DimenUtil.dp(4);

    /**
     * How far, in pixels, the root view moves up before it falls back.
     */
    public static final float bounceDistance = DimenUtil.dp(20);

    @NonNull
    public final ArticleItemFactory viewHolderFactory = new ArticleItemFactory();

    /**
     * Paused and resumed with the page, and shared by every adapter that setItems creates.
     */
    @NonNull
    public final VisibilityTracker listState;

    /**
     * Stays null until the first setItems call with a non-empty list, then is reused.
     */
    @Nullable public RecyclerView contentRecyclerView;
    @Nullable public LinearLayoutManager layoutManager;
    @Nullable public AnimatorSet bounceAnimator;
    @Nullable public LockScreenPowerView powerView;

    /** Shows the page full screen without a title bar. */
    public LockScreenNewsPage(
            @NonNull LockScreenActivity lockScreenActivity,
            @NonNull NewsFeedBackend feedBackend,
            @NonNull LockScreenActivity activity) {
        super(lockScreenActivity, feedBackend, activity);
        // Window features have to be requested before the activity's content is set, so this runs
        // in the constructor.
        lockScreenActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lockScreenActivity
                .getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listState = new VisibilityTracker();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.new_lockscreen_page;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        // Set a transparent background, page below will show through.
        rootView.getRootView()
         .setBackgroundColor(ContextColors.getColor(context, android.R.color.transparent));
        rootView.findViewById(R.id.more_button).setOnClickListener(ThrottledClickListener.throttle(this));
        powerView = rootView.findViewById(R.id.power_view);
        // These receivers are unregistered in releaseResources. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, so that call depends on this one
        // having run.
        powerView.registerReceivers();
    }

    @Override
    public final void playBounceAnimation() {
        // Does nothing unless the page is active and the list is not being dragged or settling.
        if (state == PageState.Status.ACTIVE && scrollIdle) {
            // Built lazily; dropped again in releaseResources.
            if (bounceAnimator == null) {
                // The set moves y from 0 to -bounceDistance over 500 ms. It then moves back to 0
                // over 500 ms with a BounceInterpolator, one second in all.
                ObjectAnimator up =
                        ObjectAnimator.ofFloat(
                                rootView, "y", 0F, -bounceDistance);
                up.setDuration(500);
                ObjectAnimator down =
                        ObjectAnimator.ofFloat(
                                rootView, "y",
                                -bounceDistance, 0F);
                down.setInterpolator(new BounceInterpolator());
                down.setDuration(500);
                bounceAnimator = new AnimatorSet();
                bounceAnimator.playSequentially(up, down);
            }
            bounceAnimator.start();
        }
    }

    @Override
    public final void releaseResources() {
        if (bounceAnimator != null) {
            // A running bounce is stopped before the set is dropped, so it doesn't keep moving the
            // view.
            bounceAnimator.cancel();
            bounceAnimator = null;
        }
        if (powerView != null) {
            final Context context = powerView.getContext();
            // The receivers are unregistered through the power view's own context.
            if (context != null) {
                context.unregisterReceiver(powerView.batteryReceiver);
                context.unregisterReceiver(powerView.chargingReceiver);
            }
            powerView = null;
        }
        // The page's own resources are released before the base class releases its own.
        super.releaseResources();
    }

    @Override
    public final void onPause() {
        // The tracker pauses before the base pause and resumes after the base resume, so the two
        // calls mirror each other.
        listState.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        listState.resume();
    }

    @Override
    public final void scrollToPosition(int index) {
        // Ignored until the layout manager exists, and for any index below 0 or not below T().
        // Example: index 0 passes offset 0, and index 3 passes verticalOffset.
        if (layoutManager != null && index >= 0 && index < layoutManager.T()) {
            int prevIdx = layoutManager.f1();
            if (prevIdx != index) {
                // No call is made when the index equals f1().
                layoutManager.A1(index, index == 0 ? 0 : verticalOffset);
            }
        }
    }

    @Override
    public final void setItems(@NonNull List<ContentItem> items) {
        // An empty list returns at once: the adapter stays, and onItemsUpdated is not called.
        if (items.isEmpty()) {
            return;
        }

        ArrayList<FeedItem> articleList = new ArrayList<>();
        for (ContentItem item : items) {
            // Items that are not NewsArticle are skipped.
            if (!(item instanceof NewsArticle)) {
                continue;
            }
            NewsFeedBackend feedBackend = App.appState().getNewsFeedBackend();
            NewsArticle article = (NewsArticle) item;
            // Each article gets its own callback bound to this page and its own layout state.
            PageCallback eventListener = new PageCallback(LockScreenNewsPage.this);
            ArticleLayoutState articleLayoutState = new ArticleLayoutState();
            ArticleListItem articleListItem =
                    new ArticleListItem(
                            ArticleListItem.VIEW_TYPE,
                            feedBackend,
                            article,
                            articleLayoutState,
                            null,
                            eventListener);
            articleList.add(articleListItem);
        }

        if (contentRecyclerView == null) {
            contentRecyclerView = rootView.findViewById(R.id.content_recycler_view);

            layoutManager = new LinearLayoutManager(0);
            layoutManager.y = true;

            contentRecyclerView.setLayoutManager(layoutManager);
            contentRecyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            // Any state other than idle, such as dragging or settling, blocks the
                            // bounce.
                            scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
                        }
                    });
        }

        // If no item was a NewsArticle, the old adapter stays and contentLoaded is not set, but
        // onItemsUpdated still runs.
        if (!articleList.isEmpty()) {
            StaticItemSource staticSource =
                    new StaticItemSource(articleList, null, viewHolderFactory);

            // True when the list is right-to-left, which puts the padding on the left.
            boolean leftAligned = ViewUtils.isRtl(contentRecyclerView);

            PaddingDecorator decorator = new PaddingDecorator(leftAligned);
            // A new registry and adapter replace the old ones on each call, while listState is the
            // same tracker every time.
            BinderRegistry binderRegistry = new BinderRegistry(listState, decorator, null);
            StartPageBaseAdapter startPageAdapter =
                    new StartPageBaseAdapter(staticSource, viewHolderFactory, binderRegistry);
            contentRecyclerView.setAdapter(startPageAdapter);

            contentLoaded = true;
        }
        onItemsUpdated();
    }

    /** Factory for news article items. */
    public static final class ArticleItemFactory implements ItemViewFactory {

        @Nullable
        @Override
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only ArticleListItem.VIEW_TYPE is inflated; any other view type gets null.
            if (viewType == ArticleListItem.VIEW_TYPE) {
                final View itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.lockscreen_article_item, parent, false);
                return new ArticleViewHolder(itemView, null);
            }
            return null;
        }
    }

    /** Sets the left/right padding based on the reading direction. */
    public static final class PaddingDecorator implements ItemDecorator {
        public final boolean leftAligned;

        public PaddingDecorator(boolean leftAligned) {
            this.leftAligned = leftAligned;
        }

        @Override
        public final void applyItemOffsets(@NonNull BinderRegistry.Entry item) {
        }

        @Override
        public final void applyOffsets(@NonNull ItemDecorator.Offsets offsets) {
            // When leftAligned, the first argument gets horizontalPadding and the third gets 0;
            // otherwise the reverse. Top and bottom stay 0.
            offsets.setPadding(leftAligned ? horizontalPadding : 0, 0,
                    leftAligned ? 0 : horizontalPadding, 0);
        }
    }
}
