/*
 * An abstract viewport item identified by a fixed string key, with a listener interface for being
 * told when such items are added or removed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ViewportItem;

public abstract class CardItem extends ViewportItem {
    @NonNull
    public final String key;

    public interface Listener {
        void onItemAdded(@NonNull CardItem cardItem);

        void onItemRemoved(@NonNull CardItem cardItem);
    }

    public CardItem(@NonNull String key) {
        super(true);
        this.key = key;
    }
}
