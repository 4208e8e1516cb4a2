package unnamed

import android.graphics.Typeface

/** The consent layer's theme: its colours (null where the layer keeps its own) and font. */
class Theme(@JvmField val colors: Colors, @JvmField val fonts: Fonts) {
    class Colors(@JvmField val text: Int?, @JvmField val background: Int?, @JvmField val border: Int)

    class Fonts(@JvmField val font: Typeface)
}
