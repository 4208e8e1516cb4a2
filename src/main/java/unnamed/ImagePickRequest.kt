package unnamed

import com.opera.android.BaseFragment
import java.lang.ref.WeakReference

/**
 * A page's request to pick an image from the gallery; DeepLinkRunnable kind 6 starts the picker
 * for the page unless it has gone meanwhile. The page gets the picked image in its result
 * callback under request code 1.
 */
class ImagePickRequest(fragment: BaseFragment) {
    @JvmField
    val fragmentRef = WeakReference(fragment)
}
