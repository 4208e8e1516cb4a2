/*
 * List view holder that drives a CommercialBanner. It binds the items of a CommercialBannerItem,
 * shows the banner when attached with its page selected, and hides it when detached, deselected or
 * unbound. Unbinding also clears the indicator's dots and child views, so a reused holder starts
 * blank.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.operatings.ViewPagerIndicatorLayout;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.List;

public final class PageIndicatorViewHolder extends ItemViewHolder
{
    @NonNull
    public final CommercialBanner pageIndicator;

    public PageIndicatorViewHolder(@NonNull View view)
    {
        super(view);

        this.pageIndicator = new CommercialBanner(view, false);
    }

    @Override
    public final void onAttachedAndPageSelected()
    {
        super.onAttachedAndPageSelected();
        this.pageIndicator.onShow();
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item)
    {
        super.onBound(item);

        // An item of any other type leaves the banner with whatever it was bound to before.
        if(item instanceof CommercialBannerItem)
        {
            List<NewsItem2> items = ((CommercialBannerItem)item).items;
            this.pageIndicator.bind(items);
        }
    }

    @Override
    public final void onDetachedOrPageDeselected()
    {
        this.pageIndicator.onHide();
        super.onDetachedOrPageDeselected();
    }

    @Override
    public final void onUnbound()
    {
        CommercialBanner pageIndicator = this.pageIndicator;
        pageIndicator.onHide();

        ViewPagerIndicatorLayout indicatorLayout = pageIndicator.indicator;
        indicatorLayout.dots.clear();
        indicatorLayout.removeAllViews();

        super.onUnbound();
    }
}
