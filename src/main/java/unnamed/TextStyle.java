package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * How the feed cards draw a piece of text: size, colours by state, typeface and extra line
 * spacing. The shared styles are made the first time a card needs them.
 */
public final class TextStyle {
    @Nullable
    public static TextStyle defaultStyle;
    @Nullable
    public static TextStyle titleStyle;
    @Nullable
    public static TextStyle sourceStyle;
    @Nullable
    private static TextStyle smallStyle;

    public final int textSize;
    @NonNull
    public final ColorStateList colors;
    @NonNull
    public final Typeface typeface;
    public final int lineSpacing;

    public TextStyle(int textSize, @NonNull ColorStateList colors, @NonNull Typeface typeface, int lineSpacing) {
        this.textSize = textSize;
        this.colors = colors;
        this.typeface = typeface;
        this.lineSpacing = lineSpacing;
    }

    /** The small style of a card's secondary lines (share count, time). */
    @NonNull
    public static TextStyle defaultStyle(@NonNull Context context) {
        if (smallStyle == null) {
            int fontSize = context.getResources().getDimensionPixelSize(DimenIds.news_small_font_size);
            ColorStateList colors = ContextColors.getColorStateList(context, ColorIds.theme_text_source);
            smallStyle = new TextStyle(fontSize, colors, Typeface.SANS_SERIF, 0);
        }
        return smallStyle;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextStyle)) {
            return false;
        }
        TextStyle other = (TextStyle) o;
        return textSize == other.textSize && lineSpacing == other.lineSpacing && colors.equals(other.colors)
                && typeface.equals(other.typeface);
    }

    @Override
    public int hashCode() {
        return Objects.hash(textSize, colors, typeface, lineSpacing);
    }
}
