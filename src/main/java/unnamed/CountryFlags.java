package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Country flags, drawn as the flag emoji of a two-letter country code (regional indicator
 * letters); any other code gets the white flag.
 */
public final class CountryFlags {
    private CountryFlags() {
    }

    @NonNull
    public static String flagText(@Nullable String countryCode) {
        if (countryCode == null || countryCode.length() != 2) {
            return "\uD83C\uDFF3";
        }
        String code = countryCode.toUpperCase(Locale.ROOT);
        StringBuilder flag = new StringBuilder(4);
        for (int i = 0; i < 2; i++) {
            char c = code.charAt(i);
            if (c < 'A' || c > 'Z') {
                return "\uD83C\uDFF3";
            }
            flag.appendCodePoint(0x1F1E6 + (c - 'A'));
        }
        return flag.toString();
    }

    @NonNull
    public static Drawable getFlag(@NonNull Context context, @Nullable String countryCode) {
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.getResources().getDisplayMetrics());
        return new FlagDrawable(flagText(countryCode), size);
    }

    /** Draws one flag emoji centred in its bounds. */
    public static final class FlagDrawable extends Drawable {
        @NonNull
        public final String text;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final int size;

        public FlagDrawable(@NonNull String text, float textSize) {
            this.text = text;
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            size = (int) Math.ceil(textSize * 1.2f);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
