/*
 * Tests whether a view is one of the ad attribution markers or the attribution-and-choices
 * container, going by view id only. The argument must be a View, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

public final class AdAttributionMarkerFilter implements Predicate4 {
    @Override
    public final boolean test(Object view) {
        View child = (View)view;
        return (child.getId() == R.id.ad_attribution_marker || child
                .getId() == R.id.admob_ad_attribution_marker || child
                .getId() == R.id.ad_attribution_and_choices_container);
    }
}
