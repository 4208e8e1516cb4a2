/*
 * View binding for the search results header: inflate builds the layout, looks up the title and
 * results text views and wraps all three. A missing view makes it throw at once rather than return
 * a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.custom_views.StylingTextView;

public final class FootballSearchHeaderBinding implements BindingRoot {
    @androidx.annotation.NonNull
    public final FrameLayout root;
    @androidx.annotation.NonNull
    public final StylingTextView titleView;
    @androidx.annotation.NonNull
    public final StylingTextView resultsView;

    public FootballSearchHeaderBinding(
            @androidx.annotation.NonNull FrameLayout root,
            @androidx.annotation.NonNull StylingTextView titleView,
            @androidx.annotation.NonNull StylingTextView resultsView) {
        this.root = root;
        this.titleView = titleView;
        this.resultsView = resultsView;
    }

    @androidx.annotation.NonNull
    public static FootballSearchHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                      @androidx.annotation.Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // root view itself.
        final var root = inflater.inflate(LayoutIds2.football_search_items_header, parent, false);

        // id is reassigned before each lookup, so after a failed lookup it holds the missing ID
        // and the exception names that view; if only the title is found, the results view is
        // named.
        int id = ViewIds2.name;
        final var titleView = (StylingTextView) BindingViews.findChildViewById(id, root);
        if (titleView != null) {
            id = ViewIds2.results;
            final var resultsView = (StylingTextView) BindingViews.findChildViewById(id, root);
            if (resultsView != null) {
                return new FootballSearchHeaderBinding((FrameLayout) root, titleView, resultsView);
            }
        }

        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        return root;
    }
}
