package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The parts an {@link ArticleCardView} draws: title, source, time or share count with its icon,
 * and the article image. Parts not set stay empty.
 */
public final class CardLayout {
    @NonNull
    public static final CardLayout EMPTY = new CardLayout(BaseLayout.defaultContext);

    @Nullable
    public final Context context;
    @NonNull
    public BaseLayout titleLayout = TextLayout.emptyLayout;
    @NonNull
    public BaseLayout sourceLayout = TextLayout.emptyLayout;
    @NonNull
    public BaseLayout timeLayout = TextLayout.emptyLayout;
    @NonNull
    public BaseLayout shareCountLayout = TextLayout.emptyLayout;
    @NonNull
    public BaseLayout shareIcon = PlaceholderImageView.EMPTY_INSTANCE;
    @NonNull
    public BaseLayout imageDrawable = PlaceholderImageView.EMPTY_INSTANCE;
    /** The view showing this layout, redrawn when a part changes. */
    @Nullable
    public View view;

    public CardLayout(@Nullable Context context) {
        this.context = context;
    }

    /** Makes one CardLayout on the first build and hands out the same one until it is taken. */
    public static final class CardLayoutBuilder {
        @NonNull
        public final Context context;
        public final boolean highlighted;
        @Nullable
        public CardLayout pending;

        public CardLayoutBuilder(@NonNull Context context, boolean highlighted) {
            this.context = context;
            this.highlighted = highlighted;
        }

        @NonNull
        public final CardLayout build() {
            if (pending == null) {
                pending = new CardLayout(context);
            }
            return pending;
        }
    }
}
