/*
 * A throttled click listener that dismisses the fragment it was given whenever a click gets
 * through.
 */
package unnamed;

import android.view.View;

public final class ClickListenerAdapter extends ThrottledClickListener {

    public final SearchSuggestionFragment fragment;

    public ClickListenerAdapter(final SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View view) {
        fragment.dismiss();
    }
}
