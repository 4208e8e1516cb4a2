/*
 * Supplies a value on demand, chosen by the type code: a snapshot of loaded game items, a boolean
 * from the Room target, a fetched link, a cookie retry box, a header loading spinner, or whether
 * the host is landscape or large-screen. Each branch casts the target to the type it expects.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.ProgressBar
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader

class ViewSupplier(val target: Any, val type: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when(this.type) {
            0 -> {
                val gameLoader = (this.target as HomeFragment).homeViewModel.gameLoader
                // The copy is taken while holding the list's lock, so the caller gets a snapshot
                // that later changes do not affect.
                synchronized(gameLoader.items) {
                    gameLoader.items.toList()
                }
            }
            1 -> {
                val room = (this.target as androidx.room.c)
                !room.a.o() || room.a.r()
            }
            2 -> (this.target as LinkFetchFactory).invoke() as LinkFetch
            3 -> (this.target as CookieView).findViewById<LinearLayout>(ViewIds.ucCookieRetryBox)
            4 -> (this.target as UCSecondLayerHeader).inflatedStubView.findViewById<ProgressBar>(ViewIds.ucHeaderLanguageLoading)
            else -> {
                val host = this.target as ContextHolder
                val context = host.findContext()
                val resources = context?.resources
                val configuration = resources?.configuration
                // Landscape orientation or at least a large screen layout
                if(context == null || resources == null || configuration == null || configuration.orientation != 2) {
                    val context1 = host.findContext()
                    // Masking with 0xF keeps the screen size class, and 3 is large: an xlarge
                    // screen (4) gives true, a normal one (2) gives false, and a null context also
                    // gives false.
                    if(context1 == null || (context1.resources.configuration.screenLayout and 0xF) < 3) {
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            }
        }
    }
}
