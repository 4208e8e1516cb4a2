package unnamed

import android.os.Bundle

/** A state restored from a saved bundle. */
class BundleState(val bundle: Bundle) {
    companion object {
        fun fromBundle(bundle: Bundle): BundleState? = BundleState(bundle)
    }
}
