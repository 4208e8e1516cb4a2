package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

/**
 * Stands for the emoji2 views helper's transformation method (package-private in androidx.emoji2) under the
 * name the app's copy of the helper (EmojiTextHelper) uses: the wrapped method's output, with emoji spans added
 * through the served EmojiCompat once its font has loaded.
 */
public final class WrappingTransformationMethod implements TransformationMethod {
    @Nullable
    public final TransformationMethod wrapped;

    public WrappingTransformationMethod(@Nullable TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public CharSequence getTransformation(@Nullable CharSequence source, @NonNull View view) {
        if (view.isInEditMode()) {
            return source;
        }
        if (wrapped != null) {
            source = wrapped.getTransformation(source, view);
        }
        if (source == null || !EmojiCompat.isConfigured() || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        return EmojiCompat.get().process(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
