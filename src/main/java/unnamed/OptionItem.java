package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/** A page of the news options pager: its title, its tab icon and the title's string id, which is its key. */
public final class OptionItem extends KeyedItem {
    @NonNull
    public final String title;
    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int stringRes;

    public OptionItem(@NonNull String title, @DrawableRes int iconRes, @StringRes int stringRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.stringRes = stringRes;
    }

    @NonNull
    @Override
    public String getKey() {
        return String.valueOf(stringRes);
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
