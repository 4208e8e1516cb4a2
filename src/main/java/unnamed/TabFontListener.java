package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.tabs.CustomTabLayout;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.FontTextCustomTabLayout;

/**
 * Switches a tab's text typeface between the primary and secondary faces of the layout.
 */
public final class TabFontListener implements CustomTabLayout.d {

    public final FontTextCustomTabLayout tabLayout;

    public TabFontListener(FontTextCustomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void a(CustomTabLayout.g tab) {
        // a applies the primary typeface. Tabs whose d is null are left unchanged, and a non-null
        // d must contain a tab_text StylingTextView.
        View customView = tab.d;
        if (customView != null) {
            int textViewId = ViewIds.tab_text;
            ((StylingTextView) customView.findViewById(textViewId)).setTypeface(((Typeface)tabLayout.typefaces.primaryTypeface.getValue()));
        }
    }

    @Override
    public final void b(CustomTabLayout.g tab) {
        // b applies the secondary typeface under the same rules as a.
        View customView = tab.d;
        if (customView != null) {
            int textViewId = ViewIds.tab_text;
            ((StylingTextView) customView.findViewById(textViewId)).setTypeface((Typeface) tabLayout.typefaces.secondaryTypeface.getValue());
        }
    }

}
