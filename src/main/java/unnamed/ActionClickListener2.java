/*
 * Throttled click listener that opens its bound news item through NewsItemActions.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener2 extends ThrottledClickListener {

    public final NewsItem2 host;

    public ActionClickListener2(NewsItem2 item) {
        this.host = item;
    }

    @Override
    public final void onThrottledClick(View v) {
        NewsItemActions.open(host);
    }
}
