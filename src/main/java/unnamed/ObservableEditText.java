package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that tells one listener when it gains or loses focus and when the user asks to
 * search from the keyboard (enter or search key).
 */
public class ObservableEditText extends AppCompatEditText {
    /** Hears the focus of the field and search requests typed into it. */
    public interface Listener {
        void onFocusChanged(@NonNull ObservableEditText view, boolean gainFocus);

        void onSearchRequested(@NonNull ObservableEditText view);
    }

    @Nullable
    private Listener listener;

    public ObservableEditText(@NonNull Context context) {
        super(context);
    }

    public ObservableEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.onFocusChanged(this, focused);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (listener != null && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
            listener.onSearchRequested(this);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
