package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

/**
 * A short message shown in the undo bar at the bottom of the screen, optionally with a button.
 * show() hands the toast to the bar of the visible activity through the event bus; the bar queues
 * it when another one is on screen.
 */
public final class Toast2 {
    /** How long a toast stays when the caller names no duration, in milliseconds. */
    public static final int DEFAULT_DURATION = 2500;

    @NonNull
    public final Context context;
    @NonNull
    public final CharSequence message;
    public final int duration;
    public boolean replace;
    /** Kept on screen until it is taken away, rather than for its duration. */
    public boolean persistent;
    public boolean multilineMessage;
    @Nullable
    public CharSequence buttonText;
    public int buttonIcon;
    @Nullable
    public UndoAction undoAction;

    public Toast2(@NonNull Context context, @NonNull CharSequence message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @NonNull
    public static Toast2 make(@NonNull Context context, @NonNull CharSequence message, int duration) {
        return new Toast2(context, message, duration);
    }

    @NonNull
    public static Toast2 make(@NonNull Context context, int messageRes, int duration) {
        return new Toast2(context, context.getText(messageRes), duration);
    }

    @NonNull
    public static Toast2 create(@NonNull Context context, @NonNull CharSequence message, int duration) {
        return make(context, message, duration);
    }

    @NonNull
    public static Toast2 makeText(@NonNull Context context, @NonNull CharSequence message, int duration) {
        return make(context, message, duration);
    }

    @NonNull
    public static Toast2 makeText(@NonNull Context context, int messageRes, int duration) {
        return make(context, messageRes, duration);
    }

    @NonNull
    public static Toast2 makeTextFromResource(@NonNull Context context, int messageRes, int duration) {
        return make(context, messageRes, duration);
    }

    @NonNull
    public static Toast2 makeRes(int messageRes, @NonNull Context context) {
        return make(context, messageRes, DEFAULT_DURATION);
    }

    @NonNull
    public static Toast2 show(int messageRes, @NonNull Context context) {
        return make(context, messageRes, DEFAULT_DURATION);
    }

    /** Gives the toast a button with the text and icon; pressing it runs the action. */
    @NonNull
    public Toast2 setAction(int textRes, int iconRes, @NonNull UndoAction action) {
        this.buttonText = context.getText(textRes);
        this.buttonIcon = iconRes;
        this.undoAction = action;
        return this;
    }

    /** Shows the toast; with replace it takes the place of the one on screen, else it waits its turn. */
    public void show(boolean replace) {
        EventDispatcher2.post(new ActionEvent(this, replace));
    }

    public void display(boolean replace) {
        show(replace);
    }

    /** What the button of a toast does. */
    public interface UndoAction {
        /** The button was pressed; true lets the bar go away. */
        boolean onUndo();

        /** The toast went away without the button being pressed. */
        void onHide();

        default void undo() {
            onHide();
        }
    }

    /** Asks the undo bar to show a toast. */
    public static final class ActionEvent {
        @NonNull
        public final Toast2 toast;
        public final boolean showNow;

        public ActionEvent(@NonNull Toast2 toast, boolean showNow) {
            this.toast = toast;
            this.showNow = showNow;
        }
    }

    /** Tells that a toast is now on screen. */
    public static final class ShowEvent {
        @NonNull
        public final Toast2 toast;

        public ShowEvent(@NonNull Toast2 toast) {
            this.toast = toast;
        }
    }

    /** Tells that a toast's time on screen ran out. */
    public static final class TimeoutEvent {
        @NonNull
        public final Toast2 toast;

        public TimeoutEvent(@NonNull Toast2 toast) {
            this.toast = toast;
        }
    }

    /** Asks the undo bar to take a toast away, or to drop it from its queue. */
    public static final class DismissEvent {
        @Nullable
        public final Toast2 toast;

        public DismissEvent(@Nullable Toast2 toast) {
            this.toast = toast;
        }
    }

    public static final class Dismiss {
        @Nullable
        public final Toast2 toast;

        public Dismiss(@Nullable Toast2 toast) {
            this.toast = toast;
        }
    }

    public static final class HideEvent {
        @Nullable
        public final Toast2 toast;

        public HideEvent(@Nullable Toast2 toast) {
            this.toast = toast;
        }
    }

    /** Tells that a page's content was refreshed. */
    public static final class RefreshEvent {
    }
}
