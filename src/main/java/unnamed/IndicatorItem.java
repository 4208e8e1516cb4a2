package unnamed;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One tab of an {@link IndicatorTabs} strip: its title, text colour (a colour state list resource,
 * so the selected tab stands out), text size in pixels and optional icon.
 */
public final class IndicatorItem {
    /** The icon of a tab: one drawable while the tab is selected, another otherwise. */
    public static final class Icon {
        @DrawableRes
        public final int selectedRes;
        @DrawableRes
        public final int normalRes;

        public Icon(@DrawableRes int selectedRes, @DrawableRes int normalRes) {
            this.selectedRes = selectedRes;
            this.normalRes = normalRes;
        }
    }

    @NonNull
    public final CharSequence title;
    @ColorRes
    public final int textColor;
    public final float textSize;
    @Nullable
    public final Icon icon;

    public IndicatorItem(@NonNull CharSequence title, @ColorRes int textColor, float textSize, @Nullable Icon icon) {
        this.title = title;
        this.textColor = textColor;
        this.textSize = textSize;
        this.icon = icon;
    }
}
