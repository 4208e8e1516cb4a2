/*
 * Holds the view used for text input and an input connection that is built on first use by
 * InputConnectionInitializer, which receives this bridge.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@OptInMarker
public final class TextInputBridge implements KeepMarker {
    @NotNull
    public final View view;
    @NotNull
    public final Object lazyInputConnection;

    public TextInputBridge(@NotNull View view, @NotNull PlatformTextInputHost host) {
        new InputMethodManagerImpl(view);
        Choreographer.getInstance();
        this.view = view;
        long selection = TextRangeValues.empty;
        AnnotatedText text = new AnnotatedText("");
        new TextFieldValue(text, selection, null);
        int imeAction = ImeDefaults.defaultAction;
        new ArrayList<>();
        // Of the objects created in this constructor, only the view and this lazy holder are kept
        // as fields.
        this.lazyInputConnection = LazyFactory.create(LazyMode.NONE, new InputConnectionInitializer(this));
        new CursorAnchorInfo.Builder();
        InputSupport.initialize();
        new Matrix();
    }
}
