package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;
import com.opera.android.recommendations.newsfeed_adapter.SuggestedPublisherCard;

/**
 * The publisher header of a suggested-publisher card. A tap on its follow button is reported with
 * the card's type, as the card reports the button's impression.
 */
public final class PublisherItemViewHolder extends PublisherCardViewHolder {
    public final int cardType;

    public PublisherItemViewHolder(int cardType, @NonNull View itemView) {
        super(itemView);
        this.cardType = cardType;
    }

    @Override
    public void onClick(View view) {
        PublisherCard card = item;
        if (card != null && view.getId() == ViewIds.follow_button) {
            card.reportUiElement(NewsUiElement.SUGGESTED_PUBLISHER_CARD,
                    SuggestedPublisherCard.buildCardJson(cardType, "follow_button"));
        }
        super.onClick(view);
    }
}
