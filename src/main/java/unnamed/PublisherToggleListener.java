package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/** Told when a publisher card of a topics section is switched on or off. */
public interface PublisherToggleListener {
    void onPublisherToggled(PublisherCard card, boolean selected);
}
