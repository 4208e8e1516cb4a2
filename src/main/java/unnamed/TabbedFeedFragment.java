/*
 * Tab pager fragment with a sub bar that slides up on overscroll and snaps back to 0 on back press
 * or page change. onCreateView2 wires a tab listener that restyles each tab's filter text and icon
 * through the abstract updateFilterStyle, and onDestroyView2 removes it again. Subclasses supply
 * the collapsible height and the styling. The inherited flags value serves both as the sub bar's
 * top margin and as extra slide distance.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.CustomTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;

public abstract class TabbedFeedFragment extends TabPagerFragment {

	/**
	 * How far, in pixels, the sub bar may slide up beyond the flags offset; read on every
	 * overscroll.
	 */
	public abstract int getCollapsibleHeight();

	/**
	 * Set in onCreateView2 and read by the back-press, page-change and overscroll handlers, so
	 * those must only run after the view exists.
	 */
	public View subBarParent;

	/**
	 * Kept so onDestroyView2 can remove the exact listener it added.
	 */
	@Nullable
	public TabLayout.OnTabSelectedListener tabSelectedListener;

	@Nullable
	public String selectedFilter;

	@Nullable
	public ArrayList items;

	public TabbedFeedFragment(BaseFragment.Host dynamicTabs, int selectedValue, int g_variableId) {
		super(dynamicTabs, selectedValue, g_variableId);
	}

	@Override
	public final boolean handleBackPress(@Nullable Consumer2<RefreshResult> result_callback) {
		// Restores the sub bar before the superclass handles the back press.
		this.subBarParent.setTranslationY(0.0f);
		return super.handleBackPress(result_callback);
	}

	@Override
	public View onCreateView2(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView2(inflater, container, savedInstanceState);
		// Looked up before the null checks, so the sub bar is set even when the tabs or pager are
		// missing and no listeners get attached.
		this.subBarParent = view.findViewById(ViewIds.sub_bar_parent);
        CustomTabLayout tabLayout = this.tabLayout;
        if (tabLayout == null || this.viewPager == null) {
            return view;
        }
		// onTabUnselected passes false and onTabSelected passes true to updateFilterStyle. Tabs without a custom view are
		// skipped.
		this.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
			public final void onTabUnselected(TabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view == null) {
					return;
				}
				StylingTextView tv = view.findViewById(ViewIds.filter);
				StylingImageView iv = (StylingImageView) view.findViewById(ViewIds.filter_icon);
				TabbedFeedFragment.this.updateFilterStyle(tv, iv, false);
			}

			public final void onTabSelected(TabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view == null) {
					return;
				}
				StylingTextView tv = view.findViewById(ViewIds.filter);
				StylingImageView iv = (StylingImageView) view.findViewById(ViewIds.filter_icon);
				TabbedFeedFragment.this.updateFilterStyle(tv, iv, true);

			}

			// Reselecting a tab reapplies the selected style.
			public final void onTabReselected(TabLayout.Tab tab) {
				onTabSelected(tab);
			}
		};
		tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
		this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public final void onPageScrollStateChanged(int state) {
			}

			public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Any page change reveals the sub bar fully again.
			public final void onPageSelected(int position) {
				TabbedFeedFragment.this.subBarParent.setTranslationY(0.0f);
			}
		});
		return view;
	}

	@Override
	public final void onDestroyView2() {
		// Removes the listener and drops tabLayout before the superclass tears down the view, so
		// later calls see the tab layout as gone.
		CustomTabLayout tabLayout = this.tabLayout;
		if (tabLayout != null) {
			TabLayout.OnTabSelectedListener filterStyleTabSelectedListener = this.tabSelectedListener;
			if (filterStyleTabSelectedListener != null) {
				tabLayout.removeOnTabSelectedListener(filterStyleTabSelectedListener);
			}
			this.tabLayout = null;
		}
		super.onDestroyView2();
	}


	@Override
	public final void onTabsInflated(@NonNull View view) {
		// Pushes the sub bar down by flags pixels through its top margin; the layout params must
		// be FrameLayout params or the cast fails.
		View aux = view.findViewById(ViewIds.sub_bar_parent);
		FrameLayout.LayoutParams vl = (FrameLayout.LayoutParams) aux.getLayoutParams();
		vl.setMargins(0, this.flags, 0, 0);
	}


	@Override
	public final int getLayoutResId() {
		return LayoutIds.layout_multi_feeds_with_tabslayout;
	}

	public abstract void updateFilterStyle(StylingTextView stylingTextView, @Nullable StylingImageView stylingImageView, boolean selected);

	@Override
	public final void onOverscroll(float speed) {
		// Moves the sub bar against the overscroll speed, clamped between -(collapsibleHeight +
		// flags) and 0. Example: with height 100, flags 20 and translation -10, speed 30 gives
		// -40; speed -50 gives 40, clamped to 0; speed 200 gives -210, clamped to -120.
		int collapsibleHeight = this.getCollapsibleHeight();
		float translationY = this.subBarParent.getTranslationY();
		float clamped = androidx.core.math.MathUtils.clamp(translationY - speed, (float) (-collapsibleHeight) - flags, 0.0f);
		// Writes only when the clamped value differs, skipping redundant view updates.
		if (clamped != translationY) {
			this.subBarParent.setTranslationY(clamped);
		}
	}

}
