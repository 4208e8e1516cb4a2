package unnamed

import android.net.Uri
import android.view.View
import com.opera.android.hints.HintPopupBase

/**
 * Each method casts target to the one type it needs, so a call that doesn't match target's type
 * throws ClassCastException.
 */
class ActionAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : HintPopupBase.AnchorProvider,
    BaseListener.Host, FileSelectionListener {

    override fun getAnchorView(): View {
        return target as View
    }

    override fun isActive(): Boolean {
        // Kind 2: the share sheet of a clip's detail page asks whether that comment page is still
        // active.
        return (target as BaseCommentFragment).isActive()
    }

    override fun onFileSelected(item: FileItem, uri: Uri) {
        // The browser keeps the picked item as its selection (FileBrowserFragment.saveSelection), then closes.
        val fragment = target as FileBrowserFragment
        fragment.saveSelection(item)
        fragment.finish()
    }
}
