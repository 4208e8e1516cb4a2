// Stand-in for AndroidX core's ViewCompat statics that its helpers reach (private there): the views' property
// animators and the accessibility pane-visibility manager.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class ViewHelpers {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animators = new WeakHashMap<>();
    public static final PaneVisibility helper = new PaneVisibility();

    private ViewHelpers() {
    }

    /** Tells accessibility services when a pane (a view with a pane title) appears or disappears. */
    public static final class PaneVisibility {
        private final WeakHashMap<View, Boolean> shown = new WeakHashMap<>();

        public void refresh(View view) {
            boolean visible = view.isShown() && view.getWindowVisibility() == View.VISIBLE;
            Boolean before = shown.put(view, visible);
            if (before == null || before == visible || ViewCompat.getAccessibilityPaneTitle(view) == null) {
                return;
            }
            AccessibilityManager manager =
                    (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager != null && manager.isEnabled()) {
                AccessibilityEvent event = AccessibilityEvent.obtain();
                event.setEventType(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                event.setContentChangeTypes(visible ? AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED
                        : AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED);
                view.sendAccessibilityEventUnchecked(event);
            }
        }
    }
}
