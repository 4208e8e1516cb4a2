/*
 * On a news toolbar click, reports a click on the settings element to the news feed backend, then
 * opens the news options.
 */
package unnamed;

import android.view.View;

import com.opera.android.App;

public final class NewsToolbarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        App.appState().getNewsFeedBackend().reportClick(NewsUiElement.NEWS_TOOL_BAR,
                "settings", false);
        App.appState().getNewsFeedBackend().showNewsOptions();
    }
}
