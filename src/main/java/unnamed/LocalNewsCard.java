/*
 * Start page viewport item. Its view type is a number drawn once from RequestCodes2. When shown,
 * it marks itself shown and sends a tracked event for the local news setting card under the
 * current feed id.
 */
package unnamed;

/**
 * Start page card for the local news setting.
 */
public final class LocalNewsCard extends com.opera.android.startpage.framework.ViewportItem {

    /**
     * Assigned once, when the class is initialized, so every instance reports the same view type.
     */
    public static final int cardTypeId =  RequestCodes2.nextRequestCode(null);

    public boolean enabled;

    @Override
    public final int getViewType() {
        return cardTypeId;
    }

    @Override
    public final void onShown() {
        shown = true;
        FeedItem2.getInstance().sendTrackedEvent(NewsUiElement.LOCAL_NEWS_SETTING_CARD, FeedItem2.getInstance().getCurrentFeedId(), false);
    }

    public LocalNewsCard(boolean enabled) {
        super(enabled);
    }

}
