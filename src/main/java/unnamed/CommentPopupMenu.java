package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bubble that points at a view (its spawner): the bubble content comes from a layout, and a small
 * decoration above or below it points at the spawner. It covers its parent; a touch outside the
 * bubble or the back key hides it.
 */
public class CommentPopupMenu extends FrameLayout {
    public static final int ANIMATION_DURATION = 150;

    @Nullable
    public View popupView;
    @NonNull
    public final View topDecoration;
    @NonNull
    public final View bottomDecoration;
    @Nullable
    public RectProvider spawner;
    @NonNull
    public DecorationPosition fixedDecorationPosition = DecorationPosition.NONE;
    @NonNull
    public DecorationPosition decorationPosition = DecorationPosition.NONE;
    public boolean animate;
    public int bubbleGravity = Gravity.CENTER_HORIZONTAL;
    public int offsetX;
    public int offsetY;
    @Nullable
    public OnHideListener onHideListener;
    @Nullable
    public KeyHandler keyHandler;
    @Nullable
    public IBinder windowToken;
    @Nullable
    public DecorationListener nativeDecorationListener;
    @Nullable
    public Disposable pendingDisposable;
    public boolean showing;
    /** What the menu acts on (ListenerAdapter3's toggle): with none, its popup goes. */
    @Nullable
    public Object selection;
    /** The popup the menu opened for its selection, if any. */
    @Nullable
    public PopupWindow popup;
    private final Rect rect = new Rect();
    private final int[] location = new int[2];
    @Nullable
    private Animator hideAnimator;

    public CommentPopupMenu(@NonNull Context context) {
        super(context);
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        topDecoration = createDecoration(context, size);
        bottomDecoration = createDecoration(context, size);
        addView(topDecoration);
        addView(bottomDecoration);
        setFocusableInTouchMode(true);
    }

    private static View createDecoration(Context context, int size) {
        View view = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        view.setBackground(shape);
        view.setRotation(45);
        view.setLayoutParams(new LayoutParams(size * 2, size * 2));
        view.setVisibility(GONE);
        return view;
    }

    /** Fills the bubble with a layout. */
    public void setBubbleView(@LayoutRes int layout) {
        if (popupView != null) {
            removeView(popupView);
        }
        popupView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(popupView);
        updateLayout();
    }

    /** Called each time the bubble is shown; subclasses fill its content here. */
    public void bindContent() {
        updateLayout();
    }

    /** Called when the size or theme of the bubble may have changed. */
    public void updateLayout() {
        requestLayout();
    }

    /** Brings the bubble up to date with its selection: laid out again at its spawner, and shown if hidden. */
    public void update() {
        updateLayout();
        if (!showing) {
            show();
        }
    }

    public void setSpawner(@Nullable RectProvider spawner) {
        this.spawner = spawner;
        requestLayout();
    }

    /** Points the bubble at a view. */
    public void setSpawnerView(@NonNull final View view) {
        setSpawner(() -> {
            view.getLocationOnScreen(location);
            return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        });
    }

    public void setFixedDecorationPosition(@NonNull DecorationPosition position) {
        fixedDecorationPosition = position;
        requestLayout();
    }

    public void setGravity(int gravity) {
        bubbleGravity = gravity;
        requestLayout();
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void setOnHideListener(@Nullable OnHideListener listener) {
        onHideListener = listener;
    }

    @NonNull
    public View getTopDecoration() {
        return topDecoration;
    }

    @NonNull
    public View getBottomDecoration() {
        return bottomDecoration;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bubble = popupView;
        RectProvider provider = spawner;
        if (bubble == null || provider == null) {
            return;
        }
        Rect anchor = new Rect(provider.getRect());
        getLocationOnScreen(location);
        anchor.offset(-location[0] + offsetX, -location[1] + offsetY);
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int decoration = topDecoration.getMeasuredHeight() / 2;
        DecorationPosition position = fixedDecorationPosition;
        if (position == DecorationPosition.NONE) {
            position = anchor.bottom + decoration + height <= getHeight() ? DecorationPosition.BELOW : DecorationPosition.ABOVE;
        }
        int x;
        int horizontal = Gravity.getAbsoluteGravity(bubbleGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            x = anchor.left;
        } else if (horizontal == Gravity.RIGHT) {
            x = anchor.right - width;
        } else {
            x = anchor.centerX() - width / 2;
        }
        x = Math.max(0, Math.min(x, getWidth() - width));
        int y = position == DecorationPosition.BELOW ? anchor.bottom + decoration : anchor.top - decoration - height;
        bubble.layout(x, y, x + width, y + height);
        View shown = position == DecorationPosition.BELOW ? topDecoration : bottomDecoration;
        View other = shown == topDecoration ? bottomDecoration : topDecoration;
        other.setVisibility(GONE);
        shown.setVisibility(VISIBLE);
        int dw = shown.getMeasuredWidth();
        int dx = Math.max(x, Math.min(anchor.centerX() - dw / 2, x + width - dw));
        int dy = position == DecorationPosition.BELOW ? y - dw / 2 : y + height - dw / 2;
        shown.layout(dx, dy, dx + dw, dy + dw);
        if (position != decorationPosition) {
            decorationPosition = position;
            DecorationListener listener = nativeDecorationListener;
            if (listener != null) {
                listener.onDecorationPositionChanged(position);
            }
        }
    }

    /** Shows the bubble over the activity it belongs to (once it has a parent, in place). */
    public void show() {
        if (getParent() == null) {
            Context context = getContext();
            while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (!(context instanceof Activity)) {
                return;
            }
            ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        bindContent();
        showing = true;
        Animator pendingHide = hideAnimator;
        hideAnimator = null;
        if (pendingHide != null) {
            pendingHide.cancel();
        }
        setVisibility(VISIBLE);
        requestFocus();
        if (animate) {
            getShowAnimation().start();
        }
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        if (animate) {
            Animator animator = getHideAnimation();
            hideAnimator = animator;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hideAnimator == animation) {
                        hideAnimator = null;
                        onHideFinished();
                    }
                }
            });
            animator.start();
        } else {
            onHideFinished();
        }
    }

    public void dismiss() {
        hide();
    }

    private void onHideFinished() {
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        OnHideListener listener = onHideListener;
        if (listener != null) {
            listener.onHidden();
        }
    }

    @NonNull
    public Animator getShowAnimation() {
        Animator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    @NonNull
    public Animator getHideAnimation() {
        Animator animator = ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 0f);
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View bubble = popupView;
        if (event.getAction() == MotionEvent.ACTION_DOWN && bubble != null) {
            bubble.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                hide();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            KeyHandler handler = keyHandler;
            if (handler != null && handler.onKeyEvent(event)) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
                hide();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** Where the decoration sits: the bubble is above or below its spawner, or either. */
    public enum DecorationPosition {
        NONE, ABOVE, BELOW
    }

    /** The positions under the other name some callers use. */
    public static final class Position {
        public static final DecorationPosition NONE = DecorationPosition.NONE;
        public static final DecorationPosition ABOVE = DecorationPosition.ABOVE;
        public static final DecorationPosition BELOW = DecorationPosition.BELOW;

        private Position() {
        }
    }

    /** Gives the screen rectangle the bubble points at. */
    public interface RectProvider {
        @NonNull
        Rect getRect();
    }

    /** Told when the bubble has been hidden. Each name hands on to the next by default. */
    public interface OnHideListener {
        default void onHidden() {
            onHide();
        }

        default void onHide() {
        }
    }

    /** Gets the keys while the bubble shows; true when it handled one. */
    public interface KeyHandler {
        boolean onKeyEvent(@NonNull KeyEvent event);
    }

    /** Told which side the decoration went to. */
    public interface DecorationListener {
        void onDecorationPositionChanged(@NonNull DecorationPosition position);
    }
}
