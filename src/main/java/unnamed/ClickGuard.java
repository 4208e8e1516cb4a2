package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.opera.android.EventDispatcher2;

/**
 * Click listeners that act only while their owner is on screen: a fragment that is added and not
 * being removed, or a dialog that shows. Each click that goes through is posted as a ClickEvent.
 */
public final class ClickGuard {
    private ClickGuard() {
    }

    /** Posted on the event bus for each click let through. */
    public static final class ClickEvent {
        @NonNull
        public final View view;

        public ClickEvent(@NonNull View view) {
            this.view = view;
        }
    }

    static boolean isActive(@NonNull Object owner) {
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            return fragment.isAdded() && !fragment.isRemoving();
        }
        if (owner instanceof Dialog) {
            return ((Dialog) owner).isShowing();
        }
        return true;
    }

    @NonNull
    public static View.OnClickListener wrap(@NonNull Object owner, @NonNull View.OnClickListener listener) {
        return view -> {
            if (isActive(owner)) {
                listener.onClick(view);
                EventDispatcher2.post(new ClickEvent(view));
            }
        };
    }

    /** Guards the owner's own click handling. */
    @NonNull
    public static View.OnClickListener wrap(@NonNull View.OnClickListener owner) {
        return wrap(owner, owner);
    }

    @NonNull
    public static View.OnClickListener bind(@NonNull Object owner, @NonNull View.OnClickListener listener) {
        return wrap(owner, listener);
    }
}
