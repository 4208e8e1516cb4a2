/*
 * Static helpers that search a toolbar's direct children: one finds the image button showing the
 * search bar's navigation icon, one collects text views with given text, and a comparator orders
 * views by their top edge.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.Comparator;

public final class SearchBarUtils {
    /**
     * Orders views by top coordinate, smallest first; views at 40 and 10 compare as 30, so the one
     * at 10 sorts first.
     */
    public static final Comparator topComparator = new Comparator() {
        @Override
        public final int compare(Object o1, Object o2) {
            View first = (View) o1;
            View second = (View) o2;
            return first.getTop() - second.getTop();
        }
    };

    /**
     * Matches by drawable identity, not equality, so only a button holding the very icon object
     * the bar reports is returned; null when the bar has no icon or no child holds it.
     */
    @Nullable
    public static ImageButton findNavigationButton(@NonNull SearchBar searchBar) {
        Drawable navigationIcon = searchBar.getNavigationIcon();
        if (navigationIcon == null) {
            return null;
        }
        for (int i = 0; i < searchBar.getChildCount(); i++) {
            View childAt = searchBar.getChildAt(i);
            if (childAt instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) childAt;
                if (imageButton.getDrawable() == navigationIcon) {
                    return imageButton;
                }
            }
        }
        return null;
    }

    /**
     * Scans direct children only; TextUtils.equals compares character content, and a null text
     * matches only null. The list is empty when nothing matches.
     */
    public static ArrayList findTextViews(@NonNull MaterialToolbar materialToolbar, CharSequence charSequence) {
        ArrayList matches = new ArrayList();
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    matches.add(textView);
                }
            }
        }
        return matches;
    }
}
