package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The mark shown before a language in the language switcher: a plain dot whose colour tells the
 * languages apart.
 */
public final class LanguageIcons {
    private static final int[] COLORS = {0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00897B};

    private LanguageIcons() {
    }

    @NonNull
    public static Drawable iconFor(@NonNull Context context, @Nullable String languageCode) {
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        int index = languageCode == null ? 0 : Math.floorMod(languageCode.hashCode(), COLORS.length);
        dot.setColor(COLORS[index]);
        dot.setSize(size, size);
        dot.setBounds(0, 0, size, size);
        return dot;
    }
}
