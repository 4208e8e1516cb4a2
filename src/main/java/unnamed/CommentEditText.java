package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/** The comment input: tells its listener when it gains or loses focus and when the keyboard's done key is hit. */
public class CommentEditText extends AppCompatEditText {
    public interface Listener {
        void onFocusChange(@NonNull CommentEditText editText, boolean hasFocus);

        void onEditorDone(@NonNull CommentEditText editText);
    }

    @Nullable
    private Listener listener;

    public CommentEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.onFocusChange(this, focused);
        }
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        if (actionCode == EditorInfo.IME_ACTION_DONE && listener != null) {
            listener.onEditorDone(this);
        }
    }
}
