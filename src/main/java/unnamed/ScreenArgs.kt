package unnamed

import android.os.Bundle

/** A screen's arguments, read from the bundle it was opened with. */
class ScreenArgs(val bundle: Bundle) {
    companion object {
        fun fromBundle(bundle: Bundle): ScreenArgs = ScreenArgs(bundle)
    }
}
