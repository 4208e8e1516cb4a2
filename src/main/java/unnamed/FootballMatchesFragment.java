/*
 * Fragment that shows football match feeds in a ViewPager with indicator tabs, built from the
 * publisher type passed in its arguments. createView picks the tab set, hands the pager, tabs,
 * toolbar listener and view factory to a TabController, and can select a starting tab. That
 * controller is the state the lifecycle methods share: onPause and onResume forward to it, and
 * onDestroyView detaches, destroys and clears it so that later lifecycle calls skip it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.layout.feed_specific.FeedItemViewFactory;

import java.io.Serializable;
import java.util.ArrayList;

public class FootballMatchesFragment extends BaseFragment3 {
    @Nullable
    public TabController tabController;

    public FootballMatchesFragment() {
        super(StringIds.football_matches);
    }

    @Override
    @NonNull
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);

        final Context context = view.getContext();

        // The subscribe layout is inflated into containerView after super.createView has run, and
        // the pager and toolbar are looked up inside it.
        inflater.inflate(LayoutIds.fragment_football_subscribe, containerView);

        ViewPager pager = containerView.findViewById(ViewIds.view_pager);
        pager.setBackgroundColor(ContextColors.getColor(context, ColorResources2.dashboard_background));

        View indicatorToolbar = containerView.findViewById(ViewIds.indicator_toolbar);
        IndicatorTabs indicatorTabs = new IndicatorTabs(indicatorToolbar, true);
        indicatorTabs.recyclerView.setIndicatorHeight(getResources().getDimensionPixelOffset(DimenIds.football_matches_indicator_height));
        NewsToolbarListener toolbarListener = new NewsToolbarListener(context);

        Bundle arg = getArguments();
        // TEAM is the default when there are no arguments or when the stored value is not a
        // PublisherType.
        PublisherType type = PublisherType.TEAM;
        if (arg != null) {
           Serializable serializable = PackageUtils.getArgument(arg, "args_publisher_type", Serializable.class);
           if (serializable instanceof PublisherType) {
               type = (PublisherType) serializable;
           }
        }

        // Only TEAM gets more than one tab, so for every other type the indicator toolbar is
        // hidden.
        if (type != PublisherType.TEAM) {
            indicatorToolbar.setVisibility(View.GONE);
        }

        FeedItemViewFactory viewFactory = new FeedItemViewFactory(context, type, this.tabController);
        ArrayList tabs = new ArrayList();

        FootballTab tab;
        // For TEAM the tabs come out as Subscribed, Recommend, All; any other type yields
        // Recommend alone. The subscribed tab is the only one given normal and selected icons and
        // an explicit weight.
        if (type == PublisherType.TEAM) {
            tab = FootballTab.SUBSCRIBED;
            String label = context.getString(tab.labelResId);
            tabs.add(new FootballTabItem(label, label, DrawableResources.match_indicator_selector, new FootballTabItem.Icons(ResourceIds3.glyph_match_subscribe_nor_icon, ResourceIds3.glyph_match_subscribe_select_icon), tab.labelResId, FootballTabItem.DEFAULT_WEIGHT));
        }

        tab = FootballTab.RECOMMEND;
        tabs.add(new FootballTabItem(context.getString(tab.labelResId), DrawableResources.match_indicator_selector, tab.labelResId));

        if (type == PublisherType.TEAM) {
            tab = FootballTab.ALL;
            tabs.add(new FootballTabItem(context.getString(tab.labelResId), DrawableResources.match_indicator_selector, tab.labelResId));
        }

        this.tabController = new TabController(pager, indicatorTabs, toolbarListener, viewFactory, tabs,0);
        this.tabController.keepAlive = true;
        this.tabController.scrollSettings.smoothScroll = true;
        this.tabController.scrollSettings.apply();

        if (arg != null) {
            // args_select is read as a string resource id; its text, not a position, is what
            // selectTab receives.
            int selectedTab = arg.getInt("args_select");
            this.tabController.selectTab(this.getString(selectedTab));
        }

        return view;
    }


    @Override
    public final void onDestroyView() {
        if (this.tabController != null) {
            // Detach runs before destroy, and the field is nulled so that onPause and onResume
            // after this point do nothing.
            this.tabController.detach();
            this.tabController.destroy();
            this.tabController = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.tabController != null) {
            this.tabController.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.tabController != null) {
            this.tabController.resume();
        }
    }
    /**
     * Tab kinds. labelResId is used both to load the label text and as the resource argument of
     * the tab item.
     */
    public enum FootballTab {
        ALL(StringIds.video_follow_all),
        RECOMMEND(StringIds.recommended_channels_title),
        SUBSCRIBED(StringIds.football_match_subscribed);

        public final int labelResId;

        FootballTab(int labelResId) {
            this.labelResId = labelResId;
        }
    }

}
