/*
 * Returns a view's parent, or null when there is no parent or the parent is not a View.
 */
package unnamed

import android.view.View

object ParentViewFunction : Function1<View, View?> {
    override fun invoke(view: View): View? = view.parent as? View
}
