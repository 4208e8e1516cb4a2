/*
 * Provides two shared single-argument functions chosen by kind. Kind 0 collapses a HideSheetTarget
 * and returns Unit. Any other kind returns the ViewModelStoreOwner tagged on a view, or null when
 * that tag is absent or of another type.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewTreeOwnerFunction2(arity: Int, val kind: Int) :
    Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as HideSheetTarget).setExpanded(expanded = false)
            Unit
        }
        else -> (p1 as View).getTag(ViewIds2.view_tree_view_model_store_owner) as? ViewModelStoreOwner
    }

    companion object {
        @JvmField
        val hideSheet = ViewTreeOwnerFunction2(1, 0)

        @JvmField
        val storeOwnerOfView = ViewTreeOwnerFunction2(1, 1)
    }

}
