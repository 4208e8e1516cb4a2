package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

/** A feed card of the social feed; it keeps the feed's callbacks for the card's actions. */
public abstract class SocialItemViewHolder extends ItemViewHolder {
    @Nullable
    public final FeedCallbacks callbacks;

    public SocialItemViewHolder(@NonNull View itemView, @Nullable FeedCallbacks callbacks) {
        super(itemView);
        this.callbacks = callbacks;
    }
}
