/*
 * When the view is detached, walks its ancestors and disposes its composition only if no ancestor
 * is tagged as a pooling container.
 */
package unnamed

import android.view.View

/**
 * Disposes the composition of [view] when it is detached, unless one of its ancestors is a pooling container.
 */
class ViewDetachCleanup(val view: ComposeHostView) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        var withinPoolingContainer = false
        for (parent in generateSequence(this.view.parent) { it.parent }) {
            // Parents that are not Views are skipped and do not end the walk.
            if (parent !is View) {
                continue
            }
            // A missing tag or a tag that is not a Boolean counts as false.
            val isPoolingContainer = parent.getTag(PoolingContainerTags.IS_POOLING_CONTAINER) as? Boolean ?: false
            if (isPoolingContainer) {
                withinPoolingContainer = true
                break
            }
        }
        if (!withinPoolingContainer) {
            val composition = this.view.composition
            composition?.dispose()
            this.view.composition = null
            // After the field is cleared, requesting layout lets the view lay out again without
            // its old composition.
            this.view.requestLayout()
        }
    }
}
