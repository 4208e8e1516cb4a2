package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.opera.android.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of one clip hashtag (deep link "tag", the tag rows of a clip's page): a header with the
 * back button, the list/grid switch and the follow button (all handled by clickListener), and one
 * tab of the tag's clips per sort order (FeedHost.loadTagPosts).
 */
public final class TagDetailFragment extends BaseFragment {
    /** The sort orders of the tag's posts, one tab each, with their titles. */
    static final String[] SORTS = {"hot", "new"};
    static final int[] SORT_TITLES = {R.string.tag_page_tab_hot, R.string.tag_page_tab_new};

    /** One tab: its sort order and its page. */
    public static final class TabInfo {
        @NonNull
        public final String sort;
        public final int title;
        @NonNull
        public final Fragment fragment;

        TabInfo(@NonNull String sort, int title, @NonNull Fragment fragment) {
            this.sort = sort;
            this.title = title;
            this.fragment = fragment;
        }
    }

    @NonNull
    public ArrayList<Fragment> fragments = new ArrayList<>();
    @NonNull
    public ArrayList<TabInfo> tabInfos = new ArrayList<>();
    /** How far the pager is scrolled, in pages. */
    public float scrollProgress;
    @NonNull
    public View.OnClickListener clickListener = new ActionClickListener7(this, 4);
    @Nullable
    public String tagId;
    @Nullable
    public TagData tagData;
    /** True while the tabs show the grid (display style 2). */
    public boolean listStyle;
    public ImageView styleButton;
    @Nullable
    private TextView followButton;
    @Nullable
    private TextView titleView;

    public TagDetailFragment() {
    }

    public TagDetailFragment(@NonNull TagData tag) {
        this.tagData = tag;
        this.tagId = tag.id;
        loadTabs();
    }

    /** Makes one clip list per sort order of the tag; the tabs are kept when already made. */
    public void loadTabs() {
        if (tagId == null || !tabInfos.isEmpty()) {
            return;
        }
        for (int i = 0; i < SORTS.length; i++) {
            ClipListFragment page = new ClipListFragment(tagId, SORTS[i]);
            page.owner = this;
            fragments.add(page);
            tabInfos.add(new TabInfo(SORTS[i], SORT_TITLES[i], page));
        }
    }

    @NonNull
    public List<TabInfo> getPages() {
        return tabInfos;
    }

    /** The tag the follow button acts on; null until the tag is known. */
    @Nullable
    public TagData currentPublisher() {
        return tagData;
    }

    public void close() {
        if (closeListener != null) {
            closeListener.close();
        }
    }

    /** A page opened by the tag's id alone learns the tag (name, follow state) from the clips filed under it. */
    public void onClipsLoaded(@NonNull List<ListItem2<?>> rows) {
        if (tagData != null) {
            return;
        }
        for (ListItem2<?> row : rows) {
            if (row instanceof KeyedEntry && ((KeyedEntry<?>) row).content instanceof ClipPost) {
                for (TagData tag : ((ClipPost) ((KeyedEntry<?>) row).content).tags) {
                    if (tag.id.equals(tagId)) {
                        tagData = tag;
                        if (titleView != null) {
                            titleView.setText("#" + tag.name);
                        }
                        updateFollowButton(tag.following);
                        return;
                    }
                }
            }
        }
    }

    /** Shows the tag's follow state on the follow button. */
    public void updateFollowButton(boolean following) {
        if (followButton != null) {
            followButton.setText(following ? R.string.tag_page_following : StringIds.follow_button_hint);
            followButton.setSelected(following);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        ImageView back = new ImageView(context);
        back.setId(ViewIds.back_container);
        back.setImageResource(DrawableResources.ic_back);
        TextView title = new TextView(context);
        title.setText("#" + (tagData != null ? tagData.name : tagId));
        titleView = title;
        styleButton = new ImageView(context);
        styleButton.setId(ViewIds.post_style_settings);
        styleButton.setImageResource(listStyle ? R.drawable.glyph_board_detail_list_category_plus : R.drawable.glyph_board_detail_category_plus);
        followButton = new TextView(context);
        followButton.setId(ViewIds.follow_enter);
        header.addView(back);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(styleButton);
        header.addView(followButton);
        for (View button : new View[] {back, styleButton, followButton}) {
            button.setOnClickListener(clickListener);
        }
        updateFollowButton(tagData != null && tagData.following);
        TabLayout tabs = new TabLayout(context);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                scrollProgress = position + offset;
            }
        });
        new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText(tabInfos.get(position).title)).attach();
        root.addView(header);
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onDestroyView() {
        styleButton = null;
        followButton = null;
        titleView = null;
        super.onDestroyView();
    }
}
