package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/** A page of the search results pager: its title, which is also its key, and its tab indicator. */
public final class TabSpec2 extends KeyedItem {
    @NonNull
    public final String title;
    @DrawableRes
    public final int indicatorRes;

    public TabSpec2(@NonNull String title, @DrawableRes int indicatorRes) {
        this.title = title;
        this.indicatorRes = indicatorRes;
    }

    @NonNull
    @Override
    public String getKey() {
        return title;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        return title;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
