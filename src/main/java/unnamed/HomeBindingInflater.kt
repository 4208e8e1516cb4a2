/*
 * Inflates the home fragment layout, attaches it to the parent only on request, and checks that
 * six child views are present. A missing child makes it throw a NullPointerException that names
 * the resource. The lookups run in a fixed order, so the first absent view in that order decides
 * which view the message names. The root and four of the children go into a HomeLayoutBinding. The
 * image and text views are looked up only to check they exist.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenririx.play.home.HomeRecyclerView
import com.xiaomi.glgm.R

/**
 * As a Function3 object it can be assigned directly wherever a (LayoutInflater, ViewGroup?,
 * Boolean) -> HomeLayoutBinding function is expected, as HomeFragment.bindingInflater does.
 */
object HomeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, HomeLayoutBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeLayoutBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than parent. The
        // ConstraintLayout cast at the end needs that root, and attaching is done by hand below.
        val rootView: View = inflater.inflate(R.layout.mggc_fragment_home, parent, false)
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent!!.addView(rootView)
        }

        // Only builds the exception; each lookup throws it itself.
        fun missing(id: Int): NullPointerException {
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }

        fun getRandomLayout(): FrameLayout {
            val id = R.id.fl_random
            val viewById = ViewBindingUtils.findChildViewById(id, rootView) as FrameLayout?
                ?: throw missing(id)
            return viewById
        }

        fun getShortcutContainer(): FrameLayout {
            val id = R.id.fl_shortcut_container
            val viewById = ViewBindingUtils.findChildViewById(id, rootView) as FrameLayout?
                ?: throw missing(id)
            return viewById
        }

        fun getRandom(): ImageView {
            val id = R.id.iv_random
            val viewById = ViewBindingUtils.findChildViewById(id, rootView) as ImageView?
                ?: throw missing(id)
            return viewById
        }

        fun getRecyclerView(): HomeRecyclerView {
            val id = R.id.rv
            val viewById = ViewBindingUtils.findChildViewById(id, rootView) as HomeRecyclerView?
                ?: throw missing(id)
            return viewById
        }

        fun getSwipeLayout(): SwipeRefreshLayout {
            val id = R.id.swipeLayout
            val viewById = ViewBindingUtils.findChildViewById(id, rootView) as SwipeRefreshLayout?
                ?: throw missing(id)
            return viewById
        }

        fun getRandomText(): TextView {
            val id = R.id.tv_random
            val viewById = ViewBindingUtils.findChildViewById(id, rootView) as TextView?
                ?: throw missing(id)
            return viewById
        }

        val randomLayout = getRandomLayout()
        val shortcutContainer = getShortcutContainer()
        // The result is discarded; the call only proves iv_random exists.
        getRandom()
        val recyclerView = getRecyclerView()
        val swipeLayout = getSwipeLayout()
        getRandomText()
        // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
        // ClassCastException.
        return HomeLayoutBinding(rootView as ConstraintLayout, randomLayout,
            shortcutContainer, recyclerView, swipeLayout)
    }
}
