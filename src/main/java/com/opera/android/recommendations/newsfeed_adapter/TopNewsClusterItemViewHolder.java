/*
 * Shows a top news cluster card: a horizontal carousel of articles above one large image, bars
 * that mark the page and a more-reports button. onBound hooks onto the child SnappingRecyclerView
 * and selects page 0. Each page change goes through selectPosition, which updates the card's
 * ItemCycler, the indicators and the button, and then calls transitionToNext. That call slides and
 * crossfades from currentImage to nextImage, or loads currentImage directly when there is no
 * previous page. preloadNext fills nextImage ahead of time. While the card is fully visible, idle
 * and not dragged, autoScrollRunnable advances one page every four seconds. onUnbound undoes all
 * listeners, timers and image state, and must run before the holder is bound again.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.views.SizeNotifyingImageView;
import com.opera.android.startpage.common.SnappingRecyclerView;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.ViewportTracker;

import java.util.concurrent.TimeUnit;

import unnamed.AllReportsFragment;
import unnamed.AnimationEndListener3;
import unnamed.AnimationIds;
import unnamed.AppSettings;
import unnamed.BannerColorIds;
import unnamed.BindingHost;
import unnamed.CallbackWrapper;
import unnamed.Consumer2;
import unnamed.ContextColors;
import unnamed.DeviceInfo;
import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.DrawableResources;
import unnamed.FeedItem2;
import unnamed.FragmentNavigator;
import unnamed.ImageLoadCallback4;
import unnamed.ItemCycler;
import unnamed.MathUtils;
import unnamed.NewsCarouselViewHolder;
import unnamed.NewsfeedCard;
import unnamed.ScrollResultCallback;
import unnamed.StringIds;
import unnamed.ThreadUtils;
import unnamed.VideoFeedItem;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * {@link ItemViewHolder} for a top news cluster.
 * Can be swiped left and right to show more pages.
 */

public final class TopNewsClusterItemViewHolder
        extends NewsCarouselViewHolder
        implements BindingHost.Listener,
                ViewportTracker.VisibilityListener {
    /**
     * Pause between automatic page advances: 4 seconds, that is 4000 ms.
     */
    public static final long AUTO_SCROLL_DELAY_MS = TimeUnit.SECONDS.toMillis(4L);

    public static final int CORNER_RADIUS_PX = (int) DimenUtil.dpToPx(3.0F);
    public static final int DEFAULT_SIDE_MARGIN = ItemViewHolder.getDimensionPixelSize(DimenIds.default_side_margin);

    /**
     * The horizontal {@link SnappingRecyclerView recycler} which shows pages.
     */
    @Nullable
    public SnappingRecyclerView recyclerView;

    @NonNull
    public final StylingTextView reportsCountView;
    @NonNull
    public final View moreButton;
    @NonNull
    public final TopNewsClusterIndicators indicators;

    /**
     * Size taken from currentImage's first measurement and used for image URLs, load sizes and the
     * overlay bounds.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * NO_POSITION means nothing has been selected since binding. selectPosition treats any
     * negative old position as "no previous image", so the first selection after onBound loads
     * without a slide.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * {@link SizeNotifyingImageView image view} used to show the current {@link NewsArticle}.
     * Reset in {@link #onUnbound()}.
     */
    @NonNull
    public SizeNotifyingImageView currentImage;
    /**
     * {@link SizeNotifyingImageView image view} used to show hidden page underneath the first one.
     * Is shown during the transition from {@link #currentImage}.
     * Reset in {@link #onUnbound()}.
     */
    @NonNull
    public SizeNotifyingImageView nextImage;
    /**
     * Set only by ImageMeasuredListener; until then transitionToNext reports failure and
     * preloadNext does nothing.
     */
    public boolean imageMeasured;
    /**
     * Stops preloadNext from starting a second load while one is in flight; cleared in onUnbound.
     */
    public boolean isLoadingNext;
    /**
     * Remembers the loaded {@link NewsArticle} for {@link #nextImage}.
     * Cleared in {@link #onUnbound()}.
     */
    @Nullable
    public NewsArticle pendingArticle;

    /**
     * True only at 100% visibility; preloading and auto-scroll both require it.
     */
    public boolean fullyVisible;
    /**
     * Latest scroll state of the parent list, written by CarouselScrollListener. Auto-scroll waits
     * while it is not idle.
     */
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Mirrors whether autoScrollRunnable is posted, so every cancel is paired with a flag reset
     * and the runnable is never posted twice.
     */
    public boolean isAutoScrollScheduled;
    /**
     * Set when the child carousel starts a drag; auto-scroll stays off while it is true, and
     * onUnbound clears it.
     */
    public boolean isUserDragging;
    /**
     * Set when auto-scroll fired with no preloaded next image; any later selectPosition clears it.
     */
    public boolean pendingRefresh;
    @Nullable
    public SnapScrollListener snapScrollListener;
    @Nullable
    public CarouselScrollListener carouselScrollListener;

    @Nullable
    public AnimatorSet transitionAnimator;
    /**
     * Set at the start of every transitionToNext, including calls that fail early.
     */
    public boolean isAnimatingSwap;

    /**
     * Remember the bound item.
     * Cleared in {@link #onUnbound()}.
     */
    @Nullable
    public NewsfeedCard boundItem;

    public TopNewsClusterItemViewHolder(@NonNull View itemView,
                                        @NonNull ViewGroup styleDelegate) {
        super(itemView, styleDelegate);

        // Load up and measure views. The image views will notify us when they're ready.
        currentImage = itemView.findViewById(ViewIds.current_recommendation_image);
        nextImage = itemView.findViewById(ViewIds.next_recommendation_image);
        currentImage.setMeasuredSizeListener(new ImageMeasuredListener());

        reportsCountView = itemView.findViewById(ViewIds.reports_count);
        moreButton = itemView.findViewById(ViewIds.more_button);

        Context context = itemView.getContext();

        Drawable moreReportsDrawable = ContextColors.getDrawable(context, DrawableResources.news_more_reports);
        Resources r = context.getResources();
        int moreReportsDrawableSize =
                r.getDimensionPixelSize(DimenIds.top_news_cluster_item_more_reports_drawable_size);
        moreReportsDrawable.setBounds(0, 0, moreReportsDrawableSize, moreReportsDrawableSize);
        // The icon is sized to top_news_cluster_item_more_reports_drawable_size before it is
        // placed at the start of the reports label.
        reportsCountView.setStartAndEndDrawables(moreReportsDrawable, null, false);

        indicators = itemView.findViewById(ViewIds.indicators);

        itemView.findViewById(ViewIds.more_button).setOnClickListener(this);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Showing or hiding the page refreshes the bound card.
        if (boundItem != null) {
            boundItem.refresh();
        }
    }

    @Override
    public final void onAttachToRecyclerView(@Nullable RecyclerView parent) {
        super.onAttachToRecyclerView(parent);
        if (parent == null) {
            return;
        }
        // The parent scroll listener is created lazily and kept, so attaching again reuses it.
        if (carouselScrollListener == null) {
            carouselScrollListener = new CarouselScrollListener();
        }
        parent.addOnScrollListener(carouselScrollListener);
    }

    @Override
    public final void onDetachFromRecyclerView(@Nullable RecyclerView parent) {
        if (parent == null) {
            return;
        }
        // The listener is removed and dropped before super runs, so a later attach creates and
        // adds a new one.
        if (carouselScrollListener != null) {
            parent.removeOnScrollListener(carouselScrollListener);
            carouselScrollListener = null;
        }
        super.onDetachFromRecyclerView(parent);
    }

    @NonNull
    @Override
    public final ViewGroup getItemContainer() {
        // The carousel is looked up inside itemContainer on every call.
        return (ViewGroup) itemContainer.findViewById(ViewIds.carousel_container);
    }

    public final void loadImage(@NonNull AsyncImageView imageView, @NonNull String url, boolean animate,
                                @Nullable Consumer2<Boolean> callback) {
        // Without a callback no load listener is installed, so animate has no effect. With one, a
        // successful load runs the pulse before reporting true, and a failure reports false.
        imageView.setListener(callback == null ? null : new AsyncImageView.LoadListener() {
            @Override
            public final void onFailure() {
                callback.onResult(false);
            }

            @Override
            public final void onSuccess() {
                if (animate) {
                    playImageAnimation(imageView);
                }
                callback.onResult(true);
            }
        });

        Resources resources = App.appContext.getResources();

        // A top-to-bottom linear gradient from banner_image_dimmer_colors is laid over the image
        // with rounded corners, sized to the measured image.
        int[] colors = resources.getIntArray(BannerColorIds.banner_image_dimmer_colors);
        final int cornerRadius = CORNER_RADIUS_PX;

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setBounds(0, 0, imageWidth, imageHeight);
        gd.setGradientRadius(cornerRadius);

        imageView.setOverlay(cornerRadius, false, false, false, false, gd);

        // In picture-less mode the overlay is still set but no image is requested.
        if (!AppSettings.getInstance().isPictureLessMode()) {
            imageView.load(url, imageWidth, imageHeight, 4608, null);
        }
    }

    public final void selectPosition(int newSelectedPosition, boolean showImmediately, boolean loop) {
        if (boundItem == null) {
            return;
        }

        // An empty cycler leaves the whole selection untouched.
        int size = boundItem.cardController.items.size();
        if (size <= 0) {
            return;
        }

        // Reselecting the current page does nothing, so no transition runs.
        if (selectedPosition == newSelectedPosition) {
            return;
        }

        pendingRefresh = false;

        int oldPosition = selectedPosition;
        selectedPosition = newSelectedPosition;

        // Only an in-range position moves the cycler's index; the clamp then keeps it within
        // 0..size-1. Listeners hear of it only while the card is shown.
        if (newSelectedPosition >= 0 && newSelectedPosition < boundItem.cardController.items.size()) {
            ItemCycler cycler = boundItem.cardController;
            cycler.index = MathUtils.clamp(newSelectedPosition, 0, cycler.items.size() - 1);
            if (boundItem.shown) {
                boundItem.notifySelectionChanged();
            }
        }

        // The indicators ignore positions outside the cluster.
        indicators.setSelected(newSelectedPosition);

        NewsArticle currentArticleData = boundItem.cardController.getCurrentItem();
        if (boundItem.cardType == NewsfeedCard.TYPE_CLUSTER) {
            // Don't need more reports button in the cluster type
            moreButton.setVisibility(View.GONE);
        } else {
            // The button is shown for cards with more than one article when there is no divider.
            // With a divider, the current article must also have at least one report.
            if (!boundItem.showDivider && size > 1) {
                moreButton.setVisibility(View.VISIBLE);
                reportsCountView.setText(StringIds.all_reports_page_title);
            } else if (boundItem.showDivider && size > 1 && currentArticleData.reportCount > 0) {
                moreButton.setVisibility(View.VISIBLE);
                reportsCountView.setText(StringIds.all_reports_page_title);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }

        // Only requested jumps scroll the carousel itself; selections that come from the
        // carousel's own scrolling pass false here.
        if (showImmediately && recyclerView != null) {
            recyclerView.scrollToStart(newSelectedPosition, Integer.MIN_VALUE, null);
        }

        // Direction comes from comparing indices, except that a looped move always goes forward,
        // so a wrap from 4 to 0 animates as forward.
        transitionToNext(oldPosition >= 0, loop || newSelectedPosition > oldPosition, loop);
    }

    /**
     * expectPrevious picks between loading straight into currentImage and animating over from it.
     * forward sets the slide direction, and the result goes to a ScrollResultCallback built with
     * forward and loop.
     */
    public final void transitionToNext(boolean expectPrevious, boolean forward, boolean loop) {
        isAnimatingSwap = true;
        ScrollResultCallback callback = new ScrollResultCallback(this, forward, loop);

        // Without a bound card or a measured image there is no size to load at, so failure is
        // reported at once.
        if (boundItem == null || !imageMeasured) {
            // Not yet measured, can't start animation.
            callback.onResult(false);
            return;
        }

        NewsArticle currentArticleData = boundItem.cardController.getCurrentItem();
        String currentUrl =
                boundItem.feed.imageUrlBuilder.build(currentArticleData.imageUri, imageWidth, imageHeight);

        // No previous image, don't animate
        if (!expectPrevious) {
            // With no previous image, nextImage is hidden and currentImage is loaded with the
            // pulse, through a CallbackWrapper built with count 2.
            nextImage.setVisibility(View.GONE);
            loadImage(currentImage, currentUrl, true, new CallbackWrapper(callback, 2));
        } else {
            // Cancel any ongoing animation
            if (transitionAnimator != null) {
                // end() snaps a running animation to its final values and fires its end listeners
                // before the new one starts.
                transitionAnimator.end();
            }

            nextImage.setVisibility(View.VISIBLE);

            // We might still be loading the next image.
            if (!currentArticleData.equals(pendingArticle) ||
                    nextImage.getDrawable() == null) {
                // Replace and load
                pendingArticle = null;
                loadImage(nextImage, currentUrl, false, null);
            }

            // The offset uses integer division. For example, with imageWidth 400 and forward true,
            // currentImage slides from 0 to -100 while it fades out, and nextImage slides from
            // +100 to 0 while it fades in.
            float width = imageWidth / 4; // < imageWidth / 2
            float nextImageInitialOffset = forward ? width : -width;
            float currentImageFinalOffset = forward ? -width : width;

            Animator out = ObjectAnimator.ofFloat(currentImage, "translationX", 0f, currentImageFinalOffset);
            Animator fadeOut = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0f);
            Animator in = ObjectAnimator.ofFloat(nextImage, "translationX", nextImageInitialOffset, 0f);
            Animator fadeIn = ObjectAnimator.ofFloat(nextImage, "alpha", 0f, 1f);

            out.setInterpolator(new LinearInterpolator());
            fadeOut.setInterpolator(new LinearInterpolator());
            in.setInterpolator(new LinearInterpolator());
            // Only the fade-in decelerates; the other three animations are linear.
            fadeIn.setInterpolator(new DecelerateInterpolator(2.0f));

            transitionAnimator = new AnimatorSet();
            transitionAnimator.playTogether(out, fadeOut, in, fadeIn);

            // All four animations run together for 350 ms, and the end listener receives the same
            // callback.
            transitionAnimator.setDuration(350);
            transitionAnimator.addListener(new AnimationEndListener3(this, callback, 1));
            transitionAnimator.start();
        }
    }

    /**
     * Adds a subtle pulsating animation to the image.
     */
    public final void playImageAnimation(@NonNull ImageView view) {
        if (boundItem == null) {
            return;
        }

        // Pulses only images of video entries, only when no transition animator exists, only once
        // the image has a drawable, and never while another view animation is attached.
        if (boundItem.entry instanceof VideoFeedItem &&
                transitionAnimator == null &&
                view.getDrawable() != null) {
            if (view.getAnimation() == null) {
                // Skip animation when video is playing
                if (DeviceInfo.isSimFlagEnabled()) {
                    if (((VideoFeedItem) boundItem.entry).videoPlayer.playbackState.isPlaying()) {
                        return;
                    }
                }
                Animation animation = AnimationUtils.loadAnimation(itemView.getContext(),
                        AnimationIds.top_news_cluster_image_anim);
                view.startAnimation(animation);
            }
        }
    }

    /**
     * Loads the next image to be shown into the hidden {@link #nextImage}.
     */
    public final void preloadNext(boolean forward, boolean loop) {
        // Preloads only for a bound, measured, fully visible card with no load running and no
        // article already pending.
        if (boundItem != null &&
                imageMeasured &&
                fullyVisible &&
                !isLoadingNext &&
                pendingArticle == null) {
            // getNextIndex(forward, loop) picks the neighbour; when it resolves to the current
            // article the card has a single item and nothing is loaded.
            int nextIndex = boundItem.cardController.getNextIndex(forward, loop);
            NewsArticle nextArticleData = (NewsArticle) boundItem.cardController.items.get(nextIndex);
            if (nextArticleData.equals(boundItem.cardController.getCurrentItem())) {
                // We're in a single-item carousel
                return;
            }

            // Start loading next image
            isLoadingNext = true;
            pendingArticle = null;
            String nextUrl = boundItem.feed.imageUrlBuilder.build(nextArticleData.imageUri, imageWidth, imageHeight);
            // ImageLoadCallback4 receives the target article, so that the result can be matched
            // with it when it arrives.
            loadImage(nextImage, nextUrl, false, new ImageLoadCallback4(this, nextArticleData));
        }
    }

    public final void updateAutoScroll() {
        // Any blocking condition cancels a posted advance instead of only skipping a new one.
        if (boundItem == null || !fullyVisible || isUserDragging || scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            // Don't schedule auto scroll
            if (isAutoScrollScheduled) {
                // Cancel any pending scroll
                ThreadUtils.cancelOnMainThread(autoScrollRunnable);
                isAutoScrollScheduled = false;
            }
            return;
        }

        if (parentRecyclerView != null) {
            LinearLayoutManager lm = (LinearLayoutManager) parentRecyclerView.getLayoutManager();
            // Both ends must be completely visible positions; otherwise the code falls through to
            // the cancel below.
            int firstVisible = lm.findFirstCompletelyVisibleItemPosition();
            if (firstVisible != RecyclerView.NO_POSITION) {
                int lastVisible = lm.findLastCompletelyVisibleItemPosition();
                if (lastVisible != RecyclerView.NO_POSITION) {
                    int layoutPosition = getLayoutPosition();
                    // Walks the completely visible rows from the top. The timer is posted only
                    // when this holder is reached before any unbound row or any other cluster
                    // holder. For example, with rows 3..6 visible and this card at 5, a cluster at
                    // row 4 stops the walk and auto-scroll is cancelled, so only the topmost
                    // visible cluster auto-scrolls.
                    for (int i = firstVisible; i <= lastVisible; i++) {
                        if (layoutPosition == i) {
                            if (!isAutoScrollScheduled) {
                                ThreadUtils.postToMainThreadDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MS);
                                isAutoScrollScheduled = true;
                            }
                            return;
                        } else {
                            RecyclerView.ViewHolder vh = parentRecyclerView.findViewHolderForLayoutPosition(i);
                            if (vh == null || vh instanceof TopNewsClusterItemViewHolder) {
                                // No view yet, or another cluster item comes before this one
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Reached when this holder is not the first completely visible cluster, or when there is
        // no parent list.
        if (isAutoScrollScheduled) {
            // Cancel any pending scroll
            ThreadUtils.cancelOnMainThread(autoScrollRunnable);
            isAutoScrollScheduled = false;
        }
    }

    @NonNull
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public final void run() {
            // The flag is cleared first because the runnable is no longer posted; updateAutoScroll
            // below can post it again.
            isAutoScrollScheduled = false;
            if (boundItem != null) {
                if (pendingArticle == null) {
                    // Delay scroll until we have another image to show.
                    pendingRefresh = true;
                    return;
                }

                // Wrapping forward step: from the last page the next index goes back to the first.
                // Passing loop true makes the transition slide forward.
                int newIndex = boundItem.cardController.getNextIndex(true, true);
                selectPosition(newIndex, true, true);

                // Re-arms the timer for the following page when the conditions still hold.
                updateAutoScroll();
            }
        }
    };

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);

        boundItem = (NewsfeedCard) item;

        // From item frame
        if (childHolder != null) {
            View childView = childHolder.itemView;
            if (childView instanceof SnappingRecyclerView) {
                // Only a SnappingRecyclerView child gets the snap and pre-scroll listeners;
                // onUnbound removes both.
                recyclerView = (SnappingRecyclerView) childView;

                snapScrollListener = new SnapScrollListener();
                recyclerView.addOnScrollListener(snapScrollListener);
                recyclerView.setPreScrollListener(new PreScrollListener());

                // Don't snap to the start offset
                recyclerView.setIgnoreStartOffset(true);
            }
        }

        int size = boundItem.cardController.items.size();
        // Indicators must know the size before selectPosition(0), or setSelected would reject
        // index 0 as out of range.
        indicators.setClusterSize(size);

        // With selectedPosition at NO_POSITION, this first selection loads without a slide. If the
        // image is not yet measured, ImageMeasuredListener loads it later.
        selectPosition(0, false, false);

        // Both registrations are undone in onUnbound while boundItem is still set.
        EventDispatcher2.register(this);

        boundItem.kind.addListener(this);

        // Cluster-type cards get the default side margin on the left, top and right, and no bottom
        // padding.
        if (item.getViewType() == NewsfeedCard.TYPE_CLUSTER) {
            itemView.setPadding(DEFAULT_SIDE_MARGIN, DEFAULT_SIDE_MARGIN,
                    DEFAULT_SIDE_MARGIN, 0);
        }
    }

    @Override
    public final void onClick(View v) {
        if (boundItem == null) {
            return;
        }

        if (v.getId() == ViewIds.more_button) {
            // Show more reports
            NewsArticle currentArticleData = boundItem.cardController.getCurrentItem();
            // With a divider, the reports page is opened for the current article's feed id;
            // otherwise it is opened for the card's source.
            if (boundItem.showDivider) {
                String feedId = currentArticleData.feedInfo.feedId;
                AllReportsFragment fragment = new AllReportsFragment();
                fragment.feedId = feedId;
                FragmentNavigator.show(fragment);
            } else {
                AllReportsFragment fragment = new AllReportsFragment();
                fragment.source = boundItem.source;
                FragmentNavigator.show(fragment);
            }
        }
    }

    @Override
    public final void onUnbound() {
        // From item frame
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(snapScrollListener);
            snapScrollListener = null;
            recyclerView.setPreScrollListener(null);
            recyclerView = null;
        }

        // boundItem is still needed here, so it is cleared only near the end.
        boundItem.kind.removeListener(this);

        EventDispatcher2.unregister(this);

        // Both images lose their pulse animation, their load listener and their content, so a
        // reused holder starts blank.
        currentImage.setAnimation(null);
        currentImage.setListener(null);
        currentImage.reset();
        nextImage.setAnimation(null);
        nextImage.setListener(null);
        nextImage.reset();

        pendingArticle = null;
        isLoadingNext = false;
        pendingRefresh = false;

        // The indicator fields are reset directly, without a redraw. The next onBound sets the
        // size again through setClusterSize.
        indicators.clusterSize = 0;
        indicators.selectedIndex = 0;
        indicators.slotWidth = 0;
        // Back to NO_POSITION, so the next bind's first selection counts as having no previous
        // image.
        selectedPosition = RecyclerView.NO_POSITION;

        fullyVisible = false;
        isUserDragging = false;
        if (isAutoScrollScheduled) {
            ThreadUtils.cancelOnMainThread(autoScrollRunnable);
            isAutoScrollScheduled = false;
        }

        boundItem = null;

        super.onUnbound();
    }

    @Override
    public final void onVisibilityChanged(@NonNull FeedItem2 itemFrame, int visiblePercent) {
        // Only changes across the 100% threshold matter; smaller changes in percentage return
        // early.
        boolean newFullyVisible = visiblePercent >= 100;
        if (newFullyVisible == fullyVisible) {
            return;
        }

        fullyVisible = newFullyVisible;
        if (fullyVisible) {
            // Try to load next image
            preloadNext(true, false);
        }
        updateAutoScroll();
    }

    public final class SnapScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Tracks the child carousel's own state, separate from scrollState, so a drag can be told
         * apart from a settle when the carousel comes to rest.
         */
        public int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int previousState = lastScrollState;
            // Events from other recyclers and repeated states are ignored.
            if (boundItem == null || previousState == newState || recyclerView != TopNewsClusterItemViewHolder.this.recyclerView) {
                // Capture event only from our child recycler
                return;
            }

            lastScrollState = newState;

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int index = lm.findFirstVisibleItemPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }

                // After a drag ends, the carousel snaps to a whole page instead of selecting. When
                // less than half of the first visible page is on screen, it moves to the next
                // page, capped at the last. For example, a 300 px page with 120 px visible goes to
                // index + 1.
                if (previousState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Fix incomplete scroll
                    View view = lm.findViewByPosition(index);
                    if (view == null) {
                        return;
                    }
                    Rect visibleRect = new Rect();
                    view.getGlobalVisibleRect(visibleRect);
                    int newIndex = index;
                    if (visibleRect.width() < view.getWidth() / 2) {
                        newIndex = index + 1;
                        newIndex = Math.min(newIndex, TopNewsClusterItemViewHolder.this.recyclerView.getAdapter().getItemCount() - 1);
                    }
                    TopNewsClusterItemViewHolder.this.recyclerView.scrollToStart(newIndex, Integer.MIN_VALUE, null);
                } else {
                    // Idle after a settle or fling selects the page that is now first, without
                    // scrolling or looping.
                    selectPosition(index, false, false);
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Dragging blocks and cancels auto-scroll.
                isUserDragging = true;
                if (isAutoScrollScheduled) {
                    ThreadUtils.cancelOnMainThread(autoScrollRunnable);
                    isAutoScrollScheduled = false;
                }
            }
        }
    }

    // This is called when we're about to scroll
    public final class PreScrollListener implements SnappingRecyclerView.PreScrollListener {
        @Override
        public final void onPreScrollTo(int position) {
            // The image follows the page the carousel is about to settle on.
            selectPosition(position, false, false);
        }
    }

    /**
     * Clips its children to a rectangle with rounded corners of CORNER_RADIUS_PX, so the sliding
     * images never draw past the rounded frame.
     */
    public static class ArticleImageViewContainer extends FrameLayout {
        public final Path clipPath = new Path();
        public final RectF clipBounds = new RectF();

        public ArticleImageViewContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public final void dispatchDraw(@NonNull Canvas canvas) {
            // restoreToCount returns the canvas to exactly the state saved before the clip,
            // whatever the children drew.
            int saved = canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saved);
        }

        @Override
        public final void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // The clip path is rebuilt for the new size on every size change.
            clipPath.reset();
            clipBounds.set(0, 0, w, h);
            clipPath.addRoundRect(clipBounds, CORNER_RADIUS_PX, CORNER_RADIUS_PX, Path.Direction.CW);
            clipPath.close();
        }
    }

    public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (boundItem == null || recyclerView != parentRecyclerView) {
                // Capture event only from our parent recycler
                return;
            }

            // The state is recorded first, so updateAutoScroll sees the new value.
            scrollState = newState;

            // Coming to rest may start auto-scroll; any other state cancels a posted advance.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateAutoScroll();
            } else if (isAutoScrollScheduled) {
                // Cancel any pending scroll
                ThreadUtils.cancelOnMainThread(autoScrollRunnable);
                isAutoScrollScheduled = false;
            }
        }
    }

    public final class ImageMeasuredListener implements SizeNotifyingImageView.MeasuredSizeListener {
        @Override
        public final void onImageMeasured(int width, int height) {
            // Handles only the first measurement: the listener removes itself, and the size stays
            // fixed for this holder.
            currentImage.setMeasuredSizeListener(null);
            imageWidth = width;
            imageHeight = height;
            imageMeasured = true;
            // When the image is still empty, it is loaded without a slide. This covers a selection
            // made before the size was known.
            if (currentImage.getDrawable() == null) {
                // Show completely new image
                transitionToNext(false, true, false);
            }
        }
    }
}
