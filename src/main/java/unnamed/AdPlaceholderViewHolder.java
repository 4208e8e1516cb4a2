package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdPlaceholder;
import com.opera.android.ads.PlaceholderAdView;
import com.opera.android.custom_views.ExtraClickCardView;

/** Holder of a slot whose network draws the ad into its own container view: the container is shown inside the card. */
public final class AdPlaceholderViewHolder extends AdItemViewHolder {
    @NonNull
    public final ExtraClickCardView card;

    public AdPlaceholderViewHolder(@NonNull View view, @NonNull AdPlacement placement) {
        this(view, (ExtraClickCardView) view, placement);
    }

    private AdPlaceholderViewHolder(@NonNull View view, @NonNull ExtraClickCardView card, @NonNull AdPlacement placement) {
        super(view, card);
        this.card = card;
        // Carousel slots show the ad without a card background, as the other carousel ad cards do.
        if (placement == AdPlacement.CAROUSEL_RELATED || placement == AdPlacement.CAROUSEL_TOP_NEWS) {
            card.setBackground(null);
        }
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        if (!(feedItem instanceof PlaceholderAdView)) return;
        AdPlaceholder placeholder = ((PlaceholderAdView) feedItem).placeholder;
        if (placeholder.released) return;
        View container = placeholder.containerView();
        ViewParent parent = container.getParent();
        if (parent == card) return;
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(container);
        card.removeAllViews();
        card.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUnbound() {
        card.removeAllViews();
        super.onUnbound();
    }
}
