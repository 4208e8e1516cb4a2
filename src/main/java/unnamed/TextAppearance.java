/*
 * Reads a text appearance style into fields once, in the constructor, and applies it to a
 * TextPaint: size, color, shadow, faked bold or italic, and letter spacing. The font comes from a
 * font resource when it can be loaded at once. Otherwise the family name or the typeface enum
 * supplies a fallback, and an asynchronous load of the resource is started. typeface and
 * fontLoaded are shared state. getFont returns the cached typeface once fontLoaded is true, and
 * fetchFont and its callbacks set both fields. updateDrawState and applyFont choose between the
 * synchronous and asynchronous paths.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

public final class TextAppearance {
    /**
     * Not final, unlike the other style values; applyToPaint reads it on every call.
     */
    public float textSize;
    public final int textStyle;
    /**
     * Defaults to 1. ensureTypeface maps 1 to sans serif, 2 to serif, 3 to monospace, and anything
     * else to the default typeface.
     */
    public final int fontTypeface;
    @Nullable public final ColorStateList textColor;
    @Nullable public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    @Nullable public final String fontFamily;
    /**
     * 0 when the style names no font resource; fetchFont treats 0 as nothing to wait for.
     */
    public final int fontResId;

    /**
     * Once true, getFont returns the cached typeface without loading again; getFont, fetchFont and
     * its callbacks set it, including on failure.
     */
    public boolean fontLoaded = false;
    public Typeface typeface;

    public TextAppearance(@NonNull Context context, int id) {
        TypedArray a = context.obtainStyledAttributes(id, com.google.android.material.R.styleable.TextAppearance);
        textSize = a.getDimension(com.google.android.material.R.styleable.TextAppearance_android_textSize, 0);
        textColor = MaterialResources.getColorStateList(context, a, com.google.android.material.R.styleable.TextAppearance_android_textColor);
        MaterialResources.getColorStateList(context, a, com.google.android.material.R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, a, com.google.android.material.R.styleable.TextAppearance_android_textColorLink);
        textStyle = a.getInt(com.google.android.material.R.styleable.TextAppearance_android_textStyle, 0);
        fontTypeface = a.getInt(com.google.android.material.R.styleable.TextAppearance_android_typeface, 1);
        int fontFamilyId = com.google.android.material.R.styleable.TextAppearance_fontFamily;
        // The app-namespace fontFamily wins; the android one is read only when the app one is
        // absent.
        if (!a.hasValue(fontFamilyId)) {
            fontFamilyId = com.google.android.material.R.styleable.TextAppearance_android_fontFamily;
        }
        // The id and the string are read from the same attribute; a plain family name that is not
        // a resource gives id 0.
        fontResId = a.getResourceId(fontFamilyId, 0);
        fontFamily = a.getString(fontFamilyId);
        @SuppressWarnings("unused")
        boolean textAllCaps = a.getBoolean(com.google.android.material.R.styleable.TextAppearance_textAllCaps, false);
        shadowColor =
                MaterialResources.getColorStateList(context, a, com.google.android.material.R.styleable.TextAppearance_android_shadowColor);
        shadowDx = a.getFloat(com.google.android.material.R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = a.getFloat(com.google.android.material.R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = a.getFloat(com.google.android.material.R.styleable.TextAppearance_android_shadowRadius, 0);
        // recycle returns the array for reuse, so no reads may follow it.
        a.recycle();

        TypedArray materialA =
                context.obtainStyledAttributes(id, com.google.android.material.R.styleable.MaterialTextAppearance);
        // Letter spacing is applied only if the style sets it, so an unset value does not
        // overwrite the paint's spacing with 0.
        hasLetterSpacing = materialA.hasValue(com.google.android.material.R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = materialA.getFloat(com.google.android.material.R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        materialA.recycle();
    }

    public final void ensureTypeface() {
        // The family name is tried only when no typeface is cached yet.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        // Example: fontTypeface 3 with textStyle BOLD gives a bold monospace typeface.
        if (typeface == null) {
            switch (fontTypeface) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                case 0:
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // Applies textStyle to whichever base was picked.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Returns the font for this text appearance. After the first call, the font is cached.
     */
    @NonNull
    public final Typeface getFont(@NonNull Context context) {
        if (fontLoaded) {
            return typeface;
        }
        // A restricted context skips the resource load and goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                typeface = TypedValueHolder.getFont(fontResId, context);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (Exception e) {
                // Do not fail if we cannot load the font from resources. Will fallback to default.
            }
        }
        // Fills typeface from the family name or the enum when the resource load gave nothing or
        // threw, so a typeface is set either way.
        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }

    public final void fetchFont(@NonNull final Context context, @NonNull final TextAppearanceFontCallback callback) {
        // If the resource loads at once, getFont caches it and sets fontLoaded, so the callback
        // below fires right away.
        if (hasFontResource(context)) {
            getFont(context);
        } else {
            // Otherwise a fallback is set first, so a typeface is available while the asynchronous
            // load runs.
            ensureTypeface();
        }
        if (fontResId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            // true marks the font as delivered synchronously; the asynchronous callback passes
            // false.
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            TypedValueHolder.FontCallback fontCallback =
                    new TypedValueHolder.FontCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(@NonNull Typeface font) {
                            // textStyle is applied to the loaded font before it is cached and
                            // reported.
                            typeface = Typeface.create(font, textStyle);
                            fontLoaded = true;
                            callback.onFontRetrieved(typeface, false);
                        }
                    };
            ThreadLocal<TypedValue> typedValueCache = TypedValueHolder.TYPED_VALUE_CACHE;
            if (context.isRestricted()) {
                // A restricted context reports failure through the callback's asynchronous failure
                // path instead of loading.
                fontCallback.callbackFailAsync(-4);
            } else {
                // The result arrives later in onFontRetrieved or onFontRetrievalFailed of the
                // callback above.
                TypedValueHolder.loadFont(context, fontResId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public final boolean hasFontResource(Context context) {
        Typeface fontFromResourcesCheck = null;
        // True only for a nonzero fontResId in an unrestricted context whose load call, made
        // without a callback, returns a font.
        if (fontResId != 0) {
            ThreadLocal<TypedValue> typedValueCache = TypedValueHolder.TYPED_VALUE_CACHE;
            if (!context.isRestricted()) {
                fontFromResourcesCheck =
                        TypedValueHolder.loadFont(context, fontResId, new TypedValue(), 0, null, false, true);
            }
        }

        return fontFromResourcesCheck != null;
    }

    public final void updateDrawState(
            @NonNull Context context, @NonNull TextPaint textPaint, @NonNull TextAppearanceFontCallback callback) {
        applyFont(context, textPaint, callback);
        ColorStateList localTextColor = textColor;
        // The color follows the paint's drawable state and falls back to the list's default color,
        // or to black when the style sets no color.
        textPaint.setColor(
                localTextColor != null
                        ? localTextColor.getColorForState(
                        textPaint.drawableState, localTextColor.getDefaultColor())
                        : Color.BLACK);

        final int shadowColorInt;
        ColorStateList localShadowColor = shadowColor;
        if (localShadowColor != null) {
            shadowColorInt =
                    localShadowColor.getColorForState(
                            textPaint.drawableState, localShadowColor.getDefaultColor());
        } else {
            // Without a shadow color the shadow layer is transparent, so the shadow offsets and
            // radius have no visible effect.
            shadowColorInt = Color.TRANSPARENT;
        }

        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorInt);
    }

    public final void applyFont(
            @NonNull final Context context, @NonNull final TextPaint tp, @NonNull
            final TextAppearanceFontCallback callback) {
        // Synchronous path: the resource font is applied directly, and the caller's callback is
        // not used.
        if (hasFontResource(context)) {
            applyToPaint(context, tp, getFont(context));
        } else {
            ensureTypeface();
            applyToPaint(context, tp, typeface);

            // Asynchronous path: the fallback is applied now, and TextPaintFontCallback receives
            // the paint and the caller's callback for when fetchFont completes.
            fetchFont(
                    context,
                    new TextPaintFontCallback(TextAppearance.this, context, tp, callback));
        }
    }

    public final void applyToPaint(@NonNull Context context, @NonNull TextPaint tp, @NonNull Typeface font) {
        // Uses the weight-adjusted copy when the configuration calls for one, otherwise the font
        // unchanged.
        Typeface newFont = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), font);
        if (newFont != null) {
            font = newFont;
        }

        tp.setTypeface(font);
        final int typefaceStyle = font.getStyle();
        // Only the style bits the font lacks are faked. Example: textStyle BOLD_ITALIC (3) on a
        // BOLD (1) font gives 3 & ~1 = 2, so italic is faked with a -0.25 skew and fake bold stays
        // off.
        final int fakeStyle = textStyle & ~typefaceStyle;
        tp.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        tp.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        // textSize is in pixels, as getDimension returned it.
        tp.setTextSize(textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
