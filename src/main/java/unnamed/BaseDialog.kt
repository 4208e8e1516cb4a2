/*
 * Themed dialog base whose selection-change hook does nothing unless overridden.
 */
package unnamed

import android.content.Context

open class BaseDialog(context: Context, theme: Int) :  ThemedDialog(context, theme) {
    open fun onSelectionChanged(offset: Int) {}
}
