package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * One choice of the "new post" sheet: the kind of post it starts, with its icon and label.
 */
public final class PostTypeItem {
    public enum Type {
        POST_TYPE_TEXT, POST_TYPE_PHOTO, POST_TYPE_VIDEO, POST_TYPE_VOTE, POST_TYPE_ARTICLE
    }

    @DrawableRes
    public final int iconRes;
    @NonNull
    public final Type type;
    @StringRes
    public final int text;

    public PostTypeItem(@DrawableRes int iconRes, @NonNull Type type, @StringRes int text) {
        this.iconRes = iconRes;
        this.type = type;
        this.text = text;
    }
}
