/*
 * Restyles the text of a tab's custom view as selection changes, switching between a selected size
 * and typeface and an unselected pair given at construction.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final Typeface semiBoldTypeface;
    /**
     * Sizes are in pixels, since they are applied with COMPLEX_UNIT_PX.
     */
    public final int selectedSize;
    public final Typeface mediumTypeface;
    public final int unselectedSize;

    public TabStyleListener(Typeface semiBoldTypeface, int selectedSize,
                            Typeface mediumTypeface, int unselectedSize) {
        this.semiBoldTypeface = semiBoldTypeface;
        this.selectedSize = selectedSize;
        this.mediumTypeface = mediumTypeface;
        this.unselectedSize = unselectedSize;
    }

    // applies the selected text style
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        final float selectSize = selectedSize;
        View customView = tab.getCustomView();
        // Tabs without a custom view keep their style; in those that have one, the text is looked
        // up by the tab_text id.
        if (customView != null) {
            TextView textView = customView.findViewById(ViewIds.tab_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectSize);
            textView.setTypeface(semiBoldTypeface);
        }
    }

    // applies the unselected text style
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        final float unselectedSize = this.unselectedSize;
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = customView.findViewById(ViewIds.tab_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedSize);
            textView.setTypeface(mediumTypeface);
        }
    }

    /** Reselecting a tab keeps the selected style. */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
