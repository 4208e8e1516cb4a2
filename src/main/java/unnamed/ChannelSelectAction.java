/*
 * Wraps a news card as an item in a top-news carousel, and records the selection when that card
 * becomes the current one. The constructor passes the wrapped card's entry and key to the base
 * card. onSelected makes the card the controller's currentCard and clears pendingCard. It then
 * writes the current time and the card's key to preferences. Selecting the card that is already
 * current changes nothing and writes nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.TopNewsCarouselCard;

public final class ChannelSelectAction extends BaseFeedCard {

    /**
     * Assigned once, when the class loads, so every instance reports the same view type.
     */
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final NewsCard source;
    @NonNull
    public final TopNewsCardController sourceSettings;

    public ChannelSelectAction(@NonNull NewsFeedBackend backend,
                               @NonNull NewsCard source,
                               @NonNull TopNewsCarouselCard card, int pos,
                               @NonNull TopNewsCardController sourceSettings, @NonNull FeedConfig2 settings) {
        super(backend, source.entry, source.key, card, pos, null);

        this.source = source;
        this.sourceSettings = sourceSettings;
        this.config = settings;
    }

    @NonNull
    public final FeedConfig2 config;

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    /** The card became the current one of its carousel. */
    public final void onSelected() {
        final NewsCard old = sourceSettings.currentCard;
        // This compares references, not equal content. A second selection of the same card object
        // skips both the state change and the preference write.
        if (source != old) {
            sourceSettings.currentCard = source;
            sourceSettings.pendingCard = null;

            // record the timestamp and the id of the newly selected card.
            final TopNewsCardController settings = sourceSettings;
            final PrefFile.MmkvPreferences prefs = TopNewsCardController.prefs;
            final PrefFile.MmkvPreferences.MmkvEditor editor = EditorFactory.edit(prefs, prefs);
            final String tsKey = settings.getShownTsKey();
            // The time is in epoch milliseconds. It goes through the same editor as the card id,
            // and both are committed by the single commit below.
            editor.putLong(tsKey, System.currentTimeMillis());
            final String shownIdKey = settings.getLastShownCardIdKey();
            editor.putOrRemove(shownIdKey, source.key);
            editor.commit(true);
        }
    }

}
