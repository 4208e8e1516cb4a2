/*
 * View binding for a layout with a title plus a home and an away progress bar, each with a value
 * text. bind looks up the five child views by id and wraps them with the root view, failing if any
 * of them is absent. getRoot returns that root layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LinearProgressBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearProgressIndicator awayProgressBar;
    @NonNull
    public final TextView awayTeamValue;
    @NonNull
    public final LinearProgressIndicator homeProgressBar;
    @NonNull
    public final TextView homeTeamValue;
    @NonNull
    public final TextView title;

    public LinearProgressBinding(@NonNull ConstraintLayout root, @NonNull LinearProgressIndicator awayProgressBar, @NonNull TextView awayTeamValue, @NonNull LinearProgressIndicator homeProgressBar, @NonNull TextView homeTeamValue, @NonNull TextView title) {
        this.root = root;
        this.awayProgressBar = awayProgressBar;
        this.awayTeamValue = awayTeamValue;
        this.homeProgressBar = homeProgressBar;
        this.homeTeamValue = homeTeamValue;
        this.title = title;
    }

    @NonNull
    public static LinearProgressBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first missing view; id always holds the
        // last id tried, so the exception below names the view that was missing.
        int id = ViewIds2.awayProgressBar;
        LinearProgressIndicator indicator = (LinearProgressIndicator) BindingViews.findChildViewById(id, view);
        if (indicator != null) {
            id = ViewIds2.awayTeamValue;
            TextView awayTeam = (TextView) BindingViews.findChildViewById(id, view);
            if (awayTeam != null) {
                id = ViewIds2.homeProgressBar;
                LinearProgressIndicator homeProgress = (LinearProgressIndicator) BindingViews.findChildViewById(id, view);
                if (homeProgress != null) {
                    id = ViewIds2.homeTeamValue;
                    TextView homeTeam = (TextView) BindingViews.findChildViewById(id, view);
                    if (homeTeam != null) {
                        id = ViewIds2.title;
                        TextView titleView = (TextView) BindingViews.findChildViewById(id, view);
                        if (titleView != null) {
                            // The bound view itself must be a ConstraintLayout, otherwise this
                            // cast throws ClassCastException.
                            return new LinearProgressBinding((ConstraintLayout) view, indicator, awayTeam, homeProgress, homeTeam, titleView);
                        }
                    }
                }
            }
        }
        // If id is not a known resource, getResourceName throws Resources.NotFoundException
        // instead of the exception below.
        String resourceName = view.getResources().getResourceName(id);
        // Example: if homeProgressBar is missing, both away lookups succeed, id is left as
        // homeProgressBar, and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
