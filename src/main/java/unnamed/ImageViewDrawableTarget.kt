package unnamed

import android.widget.ImageView

/** Target that shows a loaded drawable in an ImageView. */
class ImageViewDrawableTarget(val view: ImageView) : LoadTarget
