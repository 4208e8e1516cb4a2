package unnamed;

import com.opera.android.browser.StartPageEvents.ContentType;

/** Event: the user answered a marketing card, after it was shown for displayTime ms. */
public final class MarketingCardAction {
    public final ContentType card;
    public final boolean accepted;
    public final long displayTime;

    public MarketingCardAction(ContentType card, boolean accepted, long displayTime) {
        this.card = card;
        this.accepted = accepted;
        this.displayTime = displayTime;
    }
}
