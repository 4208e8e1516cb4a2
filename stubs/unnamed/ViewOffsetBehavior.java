// Stand-in for Material's ViewOffsetBehavior.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A behavior that moves its view vertically by an offset: through the view's offset helper when it has one, else
 * the offset is kept in topOffset.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper offsetHelper;
    public int topOffset;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopOffset() {
        return offsetHelper != null ? offsetHelper.offsetTop : topOffset;
    }

    public int getTopAndBottomOffset() {
        return getTopOffset();
    }
}
