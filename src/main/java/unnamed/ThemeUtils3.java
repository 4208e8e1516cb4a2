package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeUtils3
{
    /**
     * Resolves attribute n against the context's theme, following references. Returns null when
     * the theme does not define it.
     */
    @Nullable
    public static TypedValue resolveTypedValue(final int n, @NonNull final Context context) {
        final TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(n, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Returns the default b unless the attribute resolves to type 18; in that case any non-zero
     * data means true.
     */
    public static boolean getBooleanAttr(@NonNull final Context context, boolean b, final int n) {
        final TypedValue resolveTypedValue = resolveTypedValue(n, context);
        if (resolveTypedValue != null && resolveTypedValue.type == 18) {
            if (resolveTypedValue.data != 0) {
                b = true;
            }
            else {
                b = false;
            }
        }
        return b;
    }

    /**
     * Like resolveTypedValue, but throws instead of returning null. s names the component in the
     * message.
     */
    @NonNull
    public static TypedValue requireThemeValue(@NonNull final Context context, final int n, @NonNull final String s) {
        final TypedValue resolveTypedValue = resolveTypedValue(n, context);
        if (resolveTypedValue != null) {
            return resolveTypedValue;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", s, context.getResources().getResourceName(n)));
    }
}
