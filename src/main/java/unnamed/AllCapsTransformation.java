/*
 * Upper-cases the text a view displays using the locale in the public field, while the source text
 * stays unchanged; focus changes are ignored.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * A {@link android.text.method.TransformationMethod} that converts characters to ALL CAPS.
 */
public final class AllCapsTransformation implements android.text.method.TransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // A null source gives null rather than an empty string.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused,
            int direction, Rect previouslyFocusedRect) {}
}
