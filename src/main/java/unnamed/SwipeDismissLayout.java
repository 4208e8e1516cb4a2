package unnamed;

import android.content.Context;
import android.view.View;

/** A panel that the user swipes sideways to dismiss (SwipeDragCallback drives it). */
public class SwipeDismissLayout extends View {
    public DragHelper dragHelper;
    public Listener listener;
    public boolean swipeEnabled;
    public boolean dragging;
    public boolean interceptedTouch;
    public int dragOffset;

    public SwipeDismissLayout(Context context) {
        super(context);
    }

    /** Told when the panel has been swiped away. */
    public interface Listener {
        void onDismissed();
    }
}
