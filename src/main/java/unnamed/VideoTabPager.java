/*
 * Tab pager behind the video tabs fragment. It builds pager items from the fragment's current
 * category and styles the tab layout with indicator sizes, fonts and a style listener. It stores
 * the built items and the layout back on the fragment, so the fragment can rebuild tabs and update
 * its red dot later. When no tab was chosen beforehand, the For You tab is selected.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.CustomTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.opera.android.App;
import com.opera.android.custom_views.StylingTextView;

public final class VideoTabPager extends TabPagerFragment {

    public final VideoTabsFragment fragment;

    public VideoTabPager(VideoTabsFragment fragment, TabHost tabHost) {
        super(tabHost);
        this.fragment = fragment;
    }

    @Override
    public final void onViewCreated2(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated2(view, savedInstanceState);
        // The fragment's tabPager is this instance once onCreate has run; a pending tab copied
        // there in onCreate overrides the For You default.
        if (fragment.tabPager.selectedTab == null) {
            selectedTab = VideoTabsFragment.TabType.FOR_YOU.tabInfo;
        }
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.fragment_social_videos;
    }

    @Override
    public final void setUpTabs(@NonNull DispatchConsumer itemConsumer) {
        // Stored on the fragment so bus events and updateFeedRedDot work from the same items.
        fragment.pagerItems =
                TabItemFactory.createItems(fragment.currentCategory);
        itemConsumer.accept(fragment.pagerItems);
    }

    @Override
    public final void configureTabLayout(@NonNull CustomTabLayout tabLayout) {
        // Kept on the fragment so updateFeedRedDot can reach the second tab.
        fragment.tabLayout = tabLayout;
        tabLayout.setCustomIndicatorDrawable(DrawableResources.category_layout_indicator);
        int clips_feed_tab_indicator_height = DimenIds.clips_feed_tab_indicator_height;
        tabLayout.setSelectedTabIndicatorHeight(
                App.appContext.getResources().getDimensionPixelSize(
                        clips_feed_tab_indicator_height
                )
        );
        
        int news_category_text_size_selected = DimenIds.news_category_text_size_selected;
        // Both text sizes are read as pixel sizes, matching the pixel unit TabStyleListener
        // applies.
        final int selectedSize = App.appContext.getResources().getDimensionPixelSize(
                news_category_text_size_selected);
        
        int news_category_text_size_unselected = DimenIds.news_category_text_size_unselected;
        final int unselectedSize = App.appContext.getResources().getDimensionPixelSize(
                news_category_text_size_unselected);
        
        final Typeface themeSemiBold = TypedValueHolder.getFont(PoppinsFonts.poppins_semi_bold,
                tabLayout.getContext());
        final Typeface themeMedium = TypedValueHolder.getFont(PoppinsFonts.poppins_medium,
                tabLayout.getContext());
        
        // Added before the custom views are set below.
        tabLayout.addOnTabSelectedListener(
                new TabStyleListener(
                        themeSemiBold,
                        selectedSize,
                        themeMedium,
                        unselectedSize
                )
        );

        int news_toolbar_indicator_bottom_width = DimenIds.news_toolbar_indicator_bottom_width;
        tabLayout.setSelectedTabIndicatorWidth(
                App.appContext.getResources().getDimensionPixelSize(
                        news_toolbar_indicator_bottom_width
                )
        );

        // The loop stops at the first tab that is missing or has no custom view after inflation.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                break;
            }
            // The custom layout replaces the default tab view, so the tab's text is copied into
            // its tab_text view.
            tab.setCustomView(LayoutIds.custom_tab_item_for_clip_tab);
            View tabView = tab.getCustomView();
            if (tabView == null) {
                break;
            }
            StylingTextView tabTextView = tabView.findViewById(ViewIds.tab_text);
            tabTextView.setText(tab.getText());
            // Only the tab at the pager's current index has its text view marked selected.
            if (i == getCurrentIndex()) {
                tabTextView.setSelected(true);
            }
        }
    }
}
