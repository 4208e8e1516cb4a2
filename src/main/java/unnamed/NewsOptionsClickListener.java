/*
 * Handles a click by opening the news options view through a static NewsFeedBackend call. It keeps
 * no state of its own.
 */
package unnamed;

import android.view.View;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class NewsOptionsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Null check on the backend before the static call.
        App.appState().getNewsFeedBackend().getClass();
        NewsOptionsFragment.OptionsType page = NewsOptionsFragment.OptionsType.NEWS_OPTIONS;
        NewsFeedBackend.showNewsOptions();
    }
}
