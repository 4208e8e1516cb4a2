package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A tab of the football matches page. Its key is its shown label (tabs are selected by label) and
 * labelResId tells the page factory which list the tab shows.
 */
public final class FootballTabItem extends KeyedItem {
    public static final float DEFAULT_WEIGHT = 1f;

    @NonNull
    public final String title;
    @NonNull
    public final String key;
    @DrawableRes
    public final int indicatorRes;
    @Nullable
    public final Icons icons;
    @StringRes
    public final int labelResId;
    public final float weight;

    public FootballTabItem(@NonNull String title, @NonNull String key, @DrawableRes int indicatorRes, @Nullable Icons icons,
            @StringRes int labelResId, float weight) {
        this.title = title;
        this.key = key;
        this.indicatorRes = indicatorRes;
        this.icons = icons;
        this.labelResId = labelResId;
        this.weight = weight;
    }

    public FootballTabItem(@NonNull String title, @DrawableRes int indicatorRes, @StringRes int labelResId) {
        this(title, title, indicatorRes, null, labelResId, DEFAULT_WEIGHT);
    }

    @NonNull
    @Override
    public String getKey() {
        return key;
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

    /** The tab's icon when not selected and when selected. */
    public static final class Icons {
        @DrawableRes
        public final int normalRes;
        @DrawableRes
        public final int selectedRes;

        public Icons(@DrawableRes int normalRes, @DrawableRes int selectedRes) {
            this.normalRes = normalRes;
            this.selectedRes = selectedRes;
        }
    }
}
