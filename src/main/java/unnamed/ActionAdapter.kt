package unnamed

import android.view.View
import com.opera.android.hints.HintPopupBase

/**
 * Each method casts target to the one type it needs, so a call that doesn't match target's type
 * throws ClassCastException.
 */
class ActionAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : HintPopupBase.AnchorProvider,
    BaseListener.Host {

    override fun getAnchorView(): View {
        return target as View
    }

    override fun isActive(): Boolean {
        // Kind 2: the share sheet of a clip's detail page asks whether that comment page is still
        // active.
        return (target as BaseCommentFragment).isActive()
    }
}
