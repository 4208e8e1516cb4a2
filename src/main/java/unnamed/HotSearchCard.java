/*
 * Binds a hot-search view pager to its adapter, page indicator and touch listener, and pages it
 * automatically. startAutoPlay posts an AutoPlayTask to the main thread after the configured
 * interval and stopAutoPlay cancels it; both share the autoPlayTask and autoPlaying fields, and
 * the task is created by the first start after construction or after a stop.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.HeightWrapContentViewPager;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.operatings.ViewPagerIndicatorLayout;

import java.util.concurrent.TimeUnit;

public final class HotSearchCard {
    /**
     * This is read once, when the class loads, so App.appContext must already be set.
     */
    public static final int TRENDING_CARD_IMAGE_SIZE = App.appContext.getResources().getDimensionPixelSize(DimenResources.trending_card_image_size);
    @Nullable
    public AutoPlayTask autoPlayTask;
    public boolean autoPlaying;
    @NonNull
    public final HotSearchAdapter adapter;
    @NonNull
    public final IndicatorPageListener indicator;
    @NonNull
    public final HeightWrapContentViewPager viewPager;

    @NonNull
    public final AsyncImageView titleIcon;

    @SuppressLint({"ClickableViewAccessibility"})
    public HotSearchCard(@NonNull View view, @NonNull HotSearchListener hotSearchListener, @NonNull ViewUpdateTask viewUpdateTask) {
        this.viewPager = (HeightWrapContentViewPager) view.findViewById(ViewIds.hot_search_viewpager);
        ViewPagerIndicatorLayout viewPagerIndicatorLayout = (ViewPagerIndicatorLayout) view.findViewById(ViewIds.hot_search_indicator);
        // The indicator sizes pass through DimenUtil.toPx before being cast to whole pixels.
        viewPagerIndicatorLayout.setIndicatorWidth((int) DimenUtil.toPx(6.0f));
        viewPagerIndicatorLayout.setMargins((int) DimenUtil.toPx(8.0f));
        this.indicator = new IndicatorPageListener(viewPagerIndicatorLayout, DrawableResources.hot_search_indicator_bg);
        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(hotSearchListener, viewUpdateTask);
        this.adapter = hotSearchAdapter;
        this.viewPager.setAdapter(hotSearchAdapter);
        this.viewPager.setOnTouchListener(new HotSearchTouchListener(this));

        this.titleIcon = (AsyncImageView) view.findViewById(ViewIds.trending_title_icon);
    }

    public final void startAutoPlay() {
        // The configured interval is read in seconds and converted, for example 5 seconds to 5000
        // milliseconds.
        long millis = TimeUnit.SECONDS.toMillis(FeedConfig.IntOption.HOT_SEARCH_AUTO_PLAY_INTERVAL_SECONDS.getValue(FeedConfig.PREFS));
        // An existing task is reused and keeps the interval it was built with, while the delay
        // below always uses the newly read one.
        if (this.autoPlayTask == null) {
            this.autoPlayTask = new AutoPlayTask(this, millis);
        }
        this.autoPlaying = true;
        // Cancelling first means repeated starts leave only one pending post of the task.
        ThreadUtils.cancelOnMainThread(this.autoPlayTask);
        ThreadUtils.postToMainThreadDelayed(this.autoPlayTask, millis);
    }

    public final void stopAutoPlay() {
        this.autoPlaying = false;
        AutoPlayTask autoPlayTask = this.autoPlayTask;
        if (autoPlayTask != null) {
            ThreadUtils.cancelOnMainThread(autoPlayTask);
            // Clearing the task makes the next start build a fresh one with the current interval.
            this.autoPlayTask = null;
        }
    }
}
