/*
 * A one-argument function whose behavior depends on kind. Kind 0 treats the argument as a
 * Composer, skips to the group end while skipping and returns Unit. Any other kind reads a View's
 * saved-state registry owner tag, giving null when the tag is absent or of another type.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Composer
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

class ViewOwnerFunction(arity: Int, private val kind: Int) : Lambda<Any?>(arity),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Composer
                if (p1.skipping) {
                    p1.skipToGroupEnd()
                }
                Unit
            }

            else -> (p1 as View).getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        }
    }


    companion object {
        @JvmField
        val KIND_LIFECYCLE = ViewOwnerFunction(1, 0)

        @JvmField
        val KIND_SAVED_STATE = ViewOwnerFunction(1, 1)
    }
}
