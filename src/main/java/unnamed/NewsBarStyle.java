package unnamed;

import androidx.annotation.NonNull;

/**
 * The layouts of the news bar and what each shows. value is the style index the server config and
 * NewsBarNotification.getStyleIndex use; NewsBarNotification.getContentLayoutType reads the
 * ordinal, so the order is kept.
 */
public enum NewsBarStyle {
    V1(0, false, false),
    V2(1, true, true),
    V2_ONLY_TITLE(2, false, false),
    V2_NO_WEATHER(3, false, true),
    V2_NO_BUTTONS(4, true, false);

    public final int value;
    public final boolean showWeather;
    public final boolean showButtons;
    public final boolean showSettings = true;
    public final boolean showIcon = true;

    NewsBarStyle(int value, boolean showWeather, boolean showButtons) {
        this.value = value;
        this.showWeather = showWeather;
        this.showButtons = showButtons;
    }

    /** An unknown value gives V1, the plain bar. */
    @NonNull
    public static NewsBarStyle fromValue(int value) {
        for (NewsBarStyle style : values()) {
            if (style.value == value) return style;
        }
        return V1;
    }
}
