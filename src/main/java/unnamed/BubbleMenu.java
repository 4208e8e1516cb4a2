package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/** Helper class for creating standard bubble menus. */
public abstract class BubbleMenu implements CommentPopupMenu.KeyHandler {

    /**
     * 8dp converted to pixels once, when the class loads.
     */
    public static final int MARGIN_DP = (int) DimenUtil.dpToPx(8F);

    public interface OnHideCallback {
        void onHide();
    }

    /**
     * Adapts the popup's hide listener to the caller's OnHideCallback.
     */
    private static final class HideListener implements CommentPopupMenu.OnHideListener {

        private final OnHideCallback callback;

        HideListener(OnHideCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onHidden() {
            callback.onHide();
        }
    }

    @NonNull
    public final LayoutInflater inflater;
    @NonNull
    public final BubblePopup bubble;

    public BubbleMenu(@NonNull Context context, @NonNull OnHideCallback callback, int layoutId) {
        inflater = LayoutInflater.from(context);

        bubble = new BubblePopup(context);
        bubble.setAnimate(true);
        bubble.setBubbleView(layoutId);
        bubble.setOnHideListener(new HideListener(callback));
    }

    @Override
    public final boolean onKeyEvent(@NonNull KeyEvent event) {
        int code = event.getKeyCode();
        // Back and Menu both dismiss the bubble and are consumed. Other keys are passed on.
        if (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_MENU) {
            bubble.hide();
            return true;
        }
        return false;
    }

    public final void show(int gravity, int width, int height, @NonNull View target) {
        // The window token comes from target, so target must already be attached to a window.
        bubble.windowToken = target.getWindowToken();
        bubble.keyHandler = this;
        bubble.setSpawner(new AnchorSpawner(width, height, gravity, target));
        // START/END are resolved against target's layout direction, and only the horizontal part
        // is kept.
        bubble.setGravity(Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK);
        CommentPopupMenu.DecorationPosition position = CommentPopupMenu.DecorationPosition.NONE;
        // TOP is checked first, so FILL_VERTICAL gives ABOVE. CENTER_VERTICAL matches neither and
        // gets no decoration.
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            position = CommentPopupMenu.DecorationPosition.ABOVE;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            position = CommentPopupMenu.DecorationPosition.BELOW;
        }
        bubble.setFixedDecorationPosition(position);
        bubble.show();
    }
}
