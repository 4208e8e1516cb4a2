package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * A clip channel page of the start page (a tab whose key starts with "clip", ViewHolderFactory10): the
 * pager of PagerItem holding the one channel the key names.
 */
public final class ClipPagerItem extends PagerItem {
    @NonNull
    public final String key;

    public ClipPagerItem(@NonNull String key, int feedType) {
        super(feedType, -1);
        this.key = key;
    }

    @NonNull
    @Override
    public List<TabInfo> getChannels() {
        return Collections.singletonList(new TabInfo(key, key));
    }
}
