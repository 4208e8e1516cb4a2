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
import com.google.android.material.tabs.TabLayout;
import com.opera.android.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Me" page's favorites while clips are on (ProfileFragment.navigateFromProfile): the favorite clips
 * (FavoritePostsFragment) and the favorite articles (MyFavoriteArticlesFragment) as the two tabs of a pager;
 * initialTab is the tab shown first.
 */
public final class MediaFragment extends BaseFragment {
    public final int initialTab;
    @Nullable
    public TabPagerFragment pager;

    public MediaFragment(int initialTab) {
        this.initialTab = initialTab;
    }

    @NonNull
    private List<TabPagerFragment.TabItem> createTabs() {
        List<TabPagerFragment.TabItem> tabs = new ArrayList<>(2);
        tabs.add(new TabPagerFragment.TabItem(new TabPagerFragment.TabInfo("clips", R.string.favorite_clips),
                new FavoritePostsFragment("post_list_favorite")));
        tabs.add(new TabPagerFragment.TabItem(new TabPagerFragment.TabInfo("articles", R.string.favorite_articles),
                new MyFavoriteArticlesFragment()));
        return tabs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new TabPagerFragment(new BaseFragment.Host() {
            @NonNull
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }

            @Override
            public boolean isStateSaved() {
                return MediaFragment.this.isStateSaved();
            }

            @Override
            public void close() {
                if (getActivity() != null) {
                    getActivity().getOnBackPressedDispatcher().onBackPressed();
                }
            }

            @Override
            public Context getContext() {
                return MediaFragment.this.getContext();
            }

            @Nullable
            @Override
            public View getView() {
                return MediaFragment.this.getView();
            }
        }) {
            @Override
            public int getLayoutResId() {
                return LayoutIds.fragment_tab_pagers;
            }

            @Override
            public void setUpTabs(@NonNull DispatchConsumer setupCallback) {
                List<TabPagerFragment.TabItem> tabs = createTabs();
                if (selectedTab == null && initialTab >= 0 && initialTab < tabs.size()) {
                    selectedTab = tabs.get(initialTab).tab;
                }
                setupCallback.accept(tabs);
            }

            @Override
            public void configureTabLayout(@NonNull CustomTabLayout tabLayout) {
                // Two tabs share the width.
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return pager == null ? null : pager.onCreateView2(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pager != null) {
            pager.onViewCreated2(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pager != null) {
            pager.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        if (pager != null) {
            pager.onDestroyView2();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (pager != null) {
            pager.onDestroy2();
        }
        super.onDestroy();
    }
}
