package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.Skippable;

/**
 * The filter every ad list applies: items that say they are skippable (headers and the like) are
 * stepped over when ad positions are counted.
 */
public final class DefaultAdFilter implements Skippable.AdFilter {
    @Override
    public final boolean test(@NonNull FeedItem2 item) {
        return item instanceof Skippable && ((Skippable) item).isSkippable();
    }
}
