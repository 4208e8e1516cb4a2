package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.CustomTabLayout;
import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The most viral clips page of the start page ("clip_viral", ViewHolderFactory10): a tab pager shown as a
 * fragment of its own, one ClipMostViralFeed per channel of the feed config's most viral channels. The
 * pages nest in its child fragment manager; the tab bar shows only when there is more than one page.
 */
public class PagerItem extends TabPagerFragment {
    public final int feedType;

    public PagerItem(int feedType, int viewPagerId) {
        super(null, viewPagerId, 0);
        this.feedType = feedType;
        host = new ChildHost();
    }

    /** The channels shown, as tabs. */
    @NonNull
    public List<TabInfo> getChannels() {
        List<TabInfo> channels = new ArrayList<>();
        FeedConfig config = App.appState().getNewsFeedBackend().feedHost.feedConfig;
        if (config != null && config.clipMostViralChannels != null) {
            for (Object channel : config.clipMostViralChannels) {
                ChannelInfo info = (ChannelInfo) channel;
                channels.add(new TabInfo(info.id, info.name));
            }
        }
        return channels;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_tab_pagers;
    }

    @Override
    public void setUpTabs(@NonNull DispatchConsumer setupCallback) {
        List<TabItem> items = new ArrayList<>();
        for (TabInfo channel : getChannels()) {
            items.add(new TabItem(channel, new ClipMostViralFeed(feedType, channel, channel.key)));
        }
        if (tabLayout != null) {
            tabLayout.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
        }
        setupCallback.accept(items);
    }

    @Override
    public void configureTabLayout(@NonNull CustomTabLayout tabLayout) {
        tabLayout.setTabMode(CustomTabLayout.MODE_SCROLLABLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView2(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onViewCreated2(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        onDestroyView2();
        super.onDestroyView();
    }

    /** The pager's pages live in this fragment's child fragment manager. */
    public final class ChildHost implements BaseFragment.Host {
        @NonNull
        @Override
        public FragmentManager getFragmentManager() {
            return getChildFragmentManager();
        }

        @Override
        public boolean isStateSaved() {
            return PagerItem.this.isStateSaved();
        }

        @Override
        public void close() {
            getParentFragmentManager().beginTransaction().remove(PagerItem.this).commitAllowingStateLoss();
        }

        @Override
        public Context getContext() {
            return PagerItem.this.getContext();
        }

        @Nullable
        @Override
        public View getView() {
            return PagerItem.this.getView();
        }
    }
}
