/*
 * Click listener whose kind picks the action. Kind 0 treats target as a UCSecondLayerHeader and
 * passes the HeaderLink in argument to setSource on the header's E. Any other kind reports a
 * "follow" action for a user list item to the listener held in argument.
 */
package unnamed

import android.view.View
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader

class ClickHandler4(val kind: Int, val target: Any, val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val i = UCSecondLayerHeader.I
                // A null E throws UninitializedPropertyAccessException, so setSource is never
                // reached.
                val target = target as UCSecondLayerHeader
                (argument as HeaderLink).let { link ->
                    val viewModel = target.E
                        ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                    viewModel.setSource(link)
                }
            }
            else -> {
                val holder = target as BaseViewHolder3
                val itemView = holder.itemView
                val data = holder.item as ListItem2<UserInfo>
                (argument as ActionTarget.ActionTargetListener<ListItem2<UserInfo>>).onItemAction(holder, itemView, data, "follow")
            }
        }
    }
}
