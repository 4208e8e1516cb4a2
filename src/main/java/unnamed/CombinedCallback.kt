/*
 * One object serves as five unrelated callbacks. Each method casts the single target given at
 * construction to the type it needs and acts on it, so an instance works only through the
 * interface whose cast fits its target, and any other call throws ClassCastException.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.opera.android.apexfootball.FootballLiveFragment
import com.opera.android.recommendations.views.SizeNotifyingImageView

class CombinedCallback(@JvmField val target: Any?) : SwipeRefreshLayout.OnRefreshListener,
    SizeNotifyingImageView.MeasuredSizeListener, ValueMapper, ValuePredicate, com.applovin.impl.j4.b {
    override fun a(fatal: Boolean, exception: Any?, sourceId: Any?) {
        com.applovin.impl.j4.e(target as com.applovin.impl.j4.a, fatal, exception, sourceId)
    }

    override fun apply(t: Any?): Any? {
        return com.applovin.impl.sdk.ad.b.G(target as com.applovin.impl.sdk.ad.b, t as com.applovin.impl.y4)
    }

    override fun onImageMeasured(width: Int, height: Int) {
        val holder = target as ImageItemViewHolder
        holder.imageView.setMeasuredSizeListener(null)
        holder.imageWidth = width
        holder.updateImage()
    }

    override fun test(t: Any?): Boolean {
        // This is an identity check, so it is true only for the very target instance and not for
        // an equal view.
        return t as View === target as ViewGroup
    }

    override fun onRefresh() {
        val fragment = target as FootballLiveFragment
        // The coroutine is scoped to the view's lifecycle owner rather than to the fragment
        // itself.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        CoroutineBuilders.launch(
            LifecycleScopes.lifecycleScope(viewLifecycleOwner),
            null,
            null,
            FootballLiveFragment.RefreshBlock(fragment, null),
            3
        )
    }
}
