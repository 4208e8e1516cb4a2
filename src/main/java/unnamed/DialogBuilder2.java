package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BackHandlerRegistry;
import com.opera.android.Dimmer;

/**
 * A sheet that slides in over the page, with a dimmer below it: hidden, showing (sliding in),
 * shown, hiding (sliding out). A tap on the dimmer cancels it. Which sheet to show is described by
 * a {@link DialogConfig}: the layout whose root is the sheet, and the callback told when the sheet
 * is attached and detached.
 */
public class DialogBuilder2 extends FrameLayout implements BackHandlerRegistry.BackHandler {
    public static final int ANIMATION_DURATION = 250;

    public enum State {
        HIDDEN, SHOWING, SHOWN, HIDING
    }

    @NonNull
    public State state = State.HIDDEN;
    @Nullable
    public ShowListener showListener;
    @Nullable
    public Dimmer dimmer;
    /** Set when the user dismissed the sheet without choosing anything. */
    public boolean cancelled;
    /** Told once the sheet has slid out (the sheet manager takes it away then). */
    @Nullable
    public Runnable hiddenListener;

    public DialogBuilder2(@NonNull Context context) {
        super(context);
    }

    public DialogBuilder2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogBuilder2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public State getState() {
        return state;
    }

    public void setDimmer(@Nullable Dimmer dimmer) {
        this.dimmer = dimmer;
    }

    /** How dark (0-255) the dimmer below the sheet gets. */
    public int getDimmerAlpha() {
        return 153;
    }

    public boolean isFullscreen() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Runs the task once the sheet has been laid out (at once if it already is). */
    public void runAfterLayout(@NonNull final Runnable task) {
        if (isLaidOut() && !isLayoutRequested()) {
            task.run();
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.run();
            }
        });
    }

    /** Darkens the page and slides the sheet in; the show listener hears when it is in place. */
    public void startShowing() {
        state = State.SHOWING;
        cancelled = false;
        setVisibility(VISIBLE);
        if (dimmer != null) {
            dimmer.dim(new Dimmer.Listener() {
                @Override
                public void onDimmed(@NonNull Dimmer d) {
                    cancel();
                }
            }, getDimmerAlpha(), ANIMATION_DURATION);
        }
        runAfterLayout(() -> {
            // Hidden before its first layout: the slide-in would replace the running slide-out.
            if (state != State.SHOWING) {
                return;
            }
            Animation animation = createShowAnimation();
            animation.setAnimationListener(new EndListener(() -> {
                if (state == State.SHOWING) {
                    state = State.SHOWN;
                    ShowListener listener = showListener;
                    if (listener != null) {
                        listener.onShown(this);
                    }
                }
            }));
            startAnimation(animation);
        });
    }

    @NonNull
    public Animation createShowAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    @NonNull
    public Animation createHideAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    /** The user left the sheet without a choice (back key, tap outside). */
    public void cancel() {
        onCancel();
        hide();
    }

    public void onCancel() {
        cancelled = true;
    }

    /** The back key, while the sheet is up (the sheet manager puts it on the activity's back handlers). */
    @Override
    public boolean onBackPressed() {
        cancel();
        return true;
    }

    @Override
    public boolean isSwipeable() {
        return true;
    }

    public void dismiss() {
        hide();
    }

    public void hide() {
        hide(null);
    }

    /** Hides the sheet at once, without the slide-out animation. */
    public void dismissNow() {
        if (state == State.HIDDEN) {
            return;
        }
        clearAnimation();
        if (dimmer != null) {
            dimmer.undim(0, 0);
        }
        // Clearing a running slide-out ends it, and its end action has already hidden the sheet.
        if (state == State.HIDDEN) {
            return;
        }
        state = State.HIDDEN;
        setVisibility(GONE);
        if (hiddenListener != null) {
            hiddenListener.run();
        }
    }

    /** Slides the sheet out and clears the dimmer; {@code endAction} runs once it is hidden. */
    public void hide(@Nullable final Runnable endAction) {
        if (state == State.HIDDEN || state == State.HIDING) {
            return;
        }
        state = State.HIDING;
        if (dimmer != null) {
            dimmer.undim(0, ANIMATION_DURATION);
        }
        clearAnimation();
        Animation animation = createHideAnimation();
        animation.setAnimationListener(new EndListener(() -> {
            state = State.HIDDEN;
            setVisibility(GONE);
            if (endAction != null) {
                endAction.run();
            }
            if (hiddenListener != null) {
                hiddenListener.run();
            }
        }));
        startAnimation(animation);
    }

    private static final class EndListener implements Animation.AnimationListener {
        private final Runnable action;

        EndListener(Runnable action) {
            this.action = action;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            action.run();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** Told when the sheet has slid fully in. */
    public interface ShowListener {
        void onShown(@NonNull DialogBuilder2 sheet);
    }

    /** Hands sheets to whoever shows them. */
    public interface Delegate {
    }

    /** Which sheet to show: its layout, the callback that fills it, and its status bar. */
    public static class DialogConfig {
        @LayoutRes
        public final int layoutId;
        @Nullable
        public final AttachListener callback;
        public final boolean blackStatusBar;

        public DialogConfig(@LayoutRes int layoutId, @Nullable AttachListener callback, boolean blackStatusBar) {
            this.layoutId = layoutId;
            this.callback = callback;
            this.blackStatusBar = blackStatusBar;
        }

        /** Told when the sheet view is attached (to fill it) and detached (to let it go). */
        public interface AttachListener {
            void onAttached(@NonNull DialogBuilder2 sheet);

            void onDetached(@NonNull DialogBuilder2 sheet);
        }

        /** Fills the sheet on attach and empties it on detach. */
        public interface Binder extends AttachListener {
            void bind(@NonNull DialogBuilder2 sheet);

            void unbind(@NonNull DialogBuilder2 sheet);

            /** Drops what the binder kept from an earlier sheet. */
            void reset();

            @Override
            default void onAttached(@NonNull DialogBuilder2 sheet) {
                reset();
                bind(sheet);
            }

            @Override
            default void onDetached(@NonNull DialogBuilder2 sheet) {
                unbind(sheet);
            }
        }

        /** Fills the sheet's content once it is created; told when the content goes and the sheet is dismissed. */
        public interface ContentCallbacks extends AttachListener {
            void onContentCreated(@NonNull DialogBuilder2 sheet);

            void onContentDestroyed(DialogBuilder2 sheet);

            void onDismissed();

            @Override
            default void onAttached(@NonNull DialogBuilder2 sheet) {
                onContentCreated(sheet);
            }

            @Override
            default void onDetached(@NonNull DialogBuilder2 sheet) {
                onContentDestroyed(sheet);
                onDismissed();
            }
        }

        /** Hears the sheet come and go; each step hands on to the next name by default. */
        public interface Listener extends AttachListener {
            @Override
            default void onAttached(@NonNull DialogBuilder2 sheet) {
                onPopupCreated(sheet);
            }

            default void onPopupCreated(@NonNull DialogBuilder2 sheet) {
                onShow(sheet);
            }

            default void onShow(@NonNull DialogBuilder2 sheet) {
                sheet.setVisibility(VISIBLE);
            }

            default void onPopupPaused() {
            }

            /** Told when the sheet is reset for another showing; nothing to do by default. */
            default void onReset() {
            }

            @Override
            default void onDetached(@NonNull DialogBuilder2 sheet) {
                onPopupDismissed(sheet);
            }

            default void onPopupDismissed(@NonNull DialogBuilder2 sheet) {
                onHide(sheet);
            }

            default void onHide(@NonNull DialogBuilder2 sheet) {
                sheet.clearAnimation();
            }
        }
    }

    /** A sheet request (another name for {@link DialogConfig}). */
    public static class SheetRequest extends DialogConfig {
        public SheetRequest(@LayoutRes int layoutId, @Nullable AttachListener callback, boolean blackStatusBar) {
            super(layoutId, callback, blackStatusBar);
        }
    }

    /** A sheet request (another name for {@link DialogConfig}). */
    public static class Request extends DialogConfig {
        public Request(@LayoutRes int layoutId, @Nullable AttachListener callback, boolean blackStatusBar) {
            super(layoutId, callback, blackStatusBar);
        }
    }
}
