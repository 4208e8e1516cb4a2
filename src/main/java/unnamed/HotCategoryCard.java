/*
 * Start-page list item that wraps one FeedConfig2 card. Its view type is a single number taken
 * from RequestCodes2 when the class loads. When shown, it marks itself shown and reports a
 * HOT_CATEGORY_CARD element with the card's key to the news feed backend.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.startpage.framework.ViewportItem;

public final class HotCategoryCard extends ViewportItem {

    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final FeedConfig2 cardItem;
    public int lastPosition = -1;

    public boolean loaded;

    public HotCategoryCard(@NonNull FeedConfig2 item) {
        super(true);
        cardItem = item;
    }

    @Override
    public void onShown() {
        shown = true;
        App.appState().getNewsFeedBackend().reportUiElement(NewsUiElement.HOT_CATEGORY_CARD, cardItem.key, false);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
