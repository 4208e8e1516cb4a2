package unnamed

import android.content.Context
import android.view.View

/** A page whose content its controller loads; a refresh reloads it through the controller. */
interface ContentPage {
    val controller: Controller?
    val rootView: View

    interface Controller {
        fun reload(context: Context, force: Boolean)
    }
}
