package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.operatings.ViewPagerIndicatorLayout;
import com.opera.android.operatings.WrapViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The operating activities' banner strip (layout commercial_banner): a pager of banner cards, one per
 * NewsItem2 (CommercialSettingPagerAdapter builds them; a tap opens the activity), over a row of dots.
 * While shown it turns to the next banner every few seconds, paused while touched. Hosts that never
 * call onShow (startOnBind) start the turning as soon as banners are bound.
 */
public final class CommercialBanner extends ViewPager.SimpleOnPageChangeListener {
    public static final long SCROLL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(3);

    @NonNull
    public final View container;
    @NonNull
    public final WrapViewPager bannerList;
    @NonNull
    public final ViewPagerIndicatorLayout indicator;
    @NonNull
    public final AutoScrollController autoScroll;
    @NonNull
    public final CommercialSettingPagerAdapter adapter = new CommercialSettingPagerAdapter();
    public final boolean startOnBind;

    public CommercialBanner(@NonNull View view, boolean startOnBind) {
        this.container = view;
        this.bannerList = view.findViewById(ViewIds.commercial_banner_view);
        this.indicator = view.findViewById(ViewIds.indicator);
        this.autoScroll = new AutoScrollController(bannerList, SCROLL_INTERVAL_MS);
        this.startOnBind = startOnBind;
        bannerList.setOnTouchListener(new PagerTouchCallback(autoScroll));
        bannerList.addOnPageChangeListener(this);
    }

    /** Shows these banners from the first one; the strip is hidden while there is none. */
    public void bind(@NonNull List<NewsItem2> banners) {
        ArrayList<CommercialSettingCard> cards = new ArrayList<>(banners.size());
        for (NewsItem2 banner : banners) {
            cards.add(new CommercialSettingCard(banner));
        }
        adapter.cards = cards;
        bannerList.setAdapter(adapter);
        indicator.currentPage = 0;
        indicator.setPageCount(cards.size());
        container.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        if (startOnBind) {
            onShow();
        }
    }

    public void setBanners(@NonNull List<NewsItem2> banners) {
        bind(banners);
    }

    public void onShow() {
        autoScroll.resume();
    }

    public void onHide() {
        autoScroll.pause();
    }

    /** Stops the turning and lets go of the pages, when the host view goes away. */
    public void destroy() {
        autoScroll.pause();
        bannerList.removeOnPageChangeListener(this);
        bannerList.setAdapter(null);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setPageSelected(position);
    }
}
