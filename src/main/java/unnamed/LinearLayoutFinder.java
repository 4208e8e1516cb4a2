/*
 * Looks up the view with the stored id in the given view's tree, and returns it only when it is a
 * LinearLayout or a subclass of it; otherwise it returns null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutFinder implements ApplyFunction {
    public final int viewId;

    public LinearLayoutFinder(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public final Object apply(Object view) {
        View child = ((View) view).findViewById(this.viewId);
        return (child == null || !LinearLayout.class.isAssignableFrom(child.getClass())) ? null : child;
    }
}
