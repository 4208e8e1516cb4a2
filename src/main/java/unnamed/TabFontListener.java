package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.FontTextCustomTabLayout;

/**
 * Switches a tab's text typeface between the primary and secondary faces of the layout.
 */
public final class TabFontListener implements TabLayout.OnTabSelectedListener {

    public final FontTextCustomTabLayout tabLayout;

    public TabFontListener(FontTextCustomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Unselecting applies the primary typeface. Tabs without a custom view are left unchanged, and a custom
        // view must contain a tab_text StylingTextView.
        View customView = tab.getCustomView();
        if (customView != null) {
            int textViewId = ViewIds.tab_text;
            ((StylingTextView) customView.findViewById(textViewId)).setTypeface(tabLayout.typefaces.primaryTypeface.getValue());
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Selecting applies the secondary typeface under the same rules.
        View customView = tab.getCustomView();
        if (customView != null) {
            int textViewId = ViewIds.tab_text;
            ((StylingTextView) customView.findViewById(textViewId)).setTypeface(tabLayout.typefaces.secondaryTypeface.getValue());
        }
    }

    /** Reselecting a tab keeps the selected style. */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
