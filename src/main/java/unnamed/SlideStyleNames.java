package unnamed;

import androidx.annotation.NonNull;

/** The names short video slide cards are reported under, by style (as ShortVideoSlideCard.onShown reports them). */
public final class SlideStyleNames {
    private SlideStyleNames() {
    }

    @NonNull
    public static String of(int style) {
        switch (style) {
            case 1:
                return "article_detail_card";
            case 2:
                return "common_card";
            default:
                throw new IllegalArgumentException("Unknown short video slide style " + style);
        }
    }
}
