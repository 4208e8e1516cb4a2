package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;

/** A list holder of an ad slot whose ad is drawn by a card holder: binds the slot's ad into the card, undoes it on unbind. */
public class AdCardViewHolder extends AdItemViewHolder {
    @NonNull
    public final AdCardHolder card;
    @Nullable
    private AdInstance2 boundContent;

    public AdCardViewHolder(@NonNull View view, @NonNull AdCardHolder card) {
        super(view, card.cardView);
        this.card = card;
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        AdInstance slot = (AdInstance) feedItem;
        AdInstance2 content = slot.ad;
        if (content == null) return;
        card.bindAd(slot, content, slot.placement.style, extraClickListener);
        card.bindContent(content);
        boundContent = content;
    }

    @Override
    public void onVisibilityChanged(int percent) {
        super.onVisibilityChanged(percent);
        FeedItem2 item = getItem();
        if (item instanceof AdInstance) card.onVisibilityChanged(item, percent);
    }

    @Override
    public void onUnbound() {
        AdInstance2 content = boundContent;
        if (content != null) {
            boundContent = null;
            card.bindDetails(content);
        }
        card.recycle();
        super.onUnbound();
    }
}
