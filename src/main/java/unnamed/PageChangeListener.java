package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.browser.FeedArticlePagerFragment;

/** Turns the article pager's page changes into the pager fragment's page selection. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @NonNull
    public final FeedArticlePagerFragment pager;

    public PageChangeListener(@NonNull FeedArticlePagerFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        pager.selectPage(position);
    }
}
