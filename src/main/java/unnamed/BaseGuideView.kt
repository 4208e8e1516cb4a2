package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A guide view that a games page puts into one of its containers; it takes itself out of the
 * container when the user is done with it.
 */
abstract class BaseGuideView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun removeSelf()
}
