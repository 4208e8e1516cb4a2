/*
 * Extends RecyclerView so that callers can turn off fling scrolling by setting needFling to false.
 */
package com.fenririx.play.home

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class HomeRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    /***
     * 是否允许快速滚动(fling),true 允许快速滚动，反之不行,默认允许
     */
    var needFling = true

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Returning false reports the fling as not handled, and no fling scroll is started.
        if (!needFling) {
            return false
        }
        return super.fling(velocityX, velocityY)
    }
}
