/*
 * Binds an ad slot into a feed list row. On bind, the feed item is taken as the ad instance and
 * pointed at this row's view. A loaded ad adapter that is an AdViewHolder gets a click listener,
 * and the ad view gets the extra click listener when an ad is present. Attach and detach are
 * passed on to the instance's listener, and unbind undoes the bind steps before the base unbind
 * runs.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.startpage.framework.ItemViewHolder;

public abstract class AdItemViewHolder extends ItemViewHolder {
    @NonNull
    public final View.OnClickListener extraClickListener = semiBlock(new ClickListener(this, 0));
    @NonNull
    public final ExtraClickable adView;
    @Nullable
    public AdInstance adData;

    /**
     * The generic bound makes the second argument both a View and ExtraClickable, so the ad view
     * can take the extra click listener.
     */
    public <T extends View & ExtraClickable> AdItemViewHolder(@NonNull View view, @NonNull T t) {
        super(view);
        this.adView = t;
    }

    @Override
    public final void onRecycled(@Nullable RecyclerView recyclerView) {
        AdViewChecks.verify(this.itemView);
        super.onRecycled(recyclerView);
    }

    public boolean isClickable() {
        return true;
    }

    @Override
    public final boolean maybeWebViewExists() {
        return true;
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        // Every feed item bound here must be an AdInstance; any other type throws
        // ClassCastException at this cast.
        this.adData = (AdInstance) feedItem;
        this.adData.adView = this.itemView;
        if (this.adData.isLoaded()) {
            AdInstance adInstance = this.adData;
            // A click the ad reports (its network's or its own count) reaches the slot, which reports it on.
            AdViewHolder.Listener adLoadListener = clicked -> {
                // The slot is read when the click happens, so a click that arrives after unbind
                // has set adData to null is ignored.
                AdInstance slot = this.adData;
                if (slot != null) slot.handleClick(true);
            };
            if (adInstance.isLoaded()) {
                AdInstance2 adapter = adInstance.ad;
                if (adapter instanceof AdViewHolder) {
                    ((AdViewHolder) adapter).listener = adLoadListener;
                }
            }
        }
        // The extra click listener is set only when the instance holds an ad.
        if (this.adData.ad != null) {
            this.adView.setExtraClickListener(this.extraClickListener);
        }
    }

    /** The slot came on screen: its placement's listeners may load an ad into it. */
    @Override
    public void onAttachedAndPageSelected() {
        super.onAttachedAndPageSelected();
        if (this.adData != null) this.adData.listener.onAdAttached(this.adData);
    }

    @Override
    public void onDetachedOrPageDeselected() {
        // Detach is reported before the base handler runs, the reverse of attach, which reports
        // after it.
        if (this.adData != null) this.adData.listener.onAdDetached(this.adData);
        super.onDetachedOrPageDeselected();
    }

    @Override
    public void onUnbound() {
        // The ad view stops calling back into this holder before the slot is released.
        this.adView.setExtraClickListener((View.OnClickListener) null);
        AdInstance adInstance = this.adData;
        if (adInstance != null) {
            if (adInstance.isLoaded()) {
                AdInstance2 adapter = adInstance.ad;
                if (adapter instanceof AdViewHolder) {
                    ((AdViewHolder) adapter).listener = null;
                }
            }
            // The instance's view is cleared only if it still points at this row. A view set by a
            // later bind of the same instance is kept.
            if (adInstance.adView == this.itemView) {
                adInstance.adView = null;
            }
            this.adData = null;
        }
        super.onUnbound();
    }
}
