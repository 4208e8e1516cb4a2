/*
 * A snapping recycler view that watches the direction of horizontal drags while deciding on touch
 * interception. When a move goes toward the start side (left in LTR, right in RTL), it sets
 * interceptingHorizontal and asks its parent not to intercept, so the swipe stays with this list.
 * Every edge effect is a LoadMoreEdgeEffect.
 */
package com.opera.android.apexfootball

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.startpage.common.SnappingRecyclerView
import unnamed.ViewUtils

class FootballScoresRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : SnappingRecyclerView(context, attrs, R.attr.recyclerViewStyle) {
    /**
     * X position of the last ACTION_DOWN; reset to 0 on up and cancel.
     */
    private var touchStartX = 0f
    @JvmField
    var interceptingHorizontal = false
    @JvmField
    var overScrolledListener: OverScrolledListener? = null

    init {
        edgeEffectFactory = EdgeEffectFactory()
    }

    /**
     * Only updates tracking state; the interception result always comes from the superclass.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = e.x
            }
            MotionEvent.ACTION_UP -> {
                touchStartX = 0f
                interceptingHorizontal = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Example in LTR: down at x=300 and a move to x=250 gives -50 < 0, so this counts
                // as the start direction.
                val isStartDirection = if (ViewUtils.isRtl(this)) {
                    e.x - touchStartX > 0
                } else {
                    e.x - touchStartX < 0
                }
                interceptingHorizontal = isStartDirection
                // Once disallowed, the parent stays blocked for the rest of the gesture, even if
                // later moves clear interceptingHorizontal.
                if (isStartDirection) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                touchStartX = 0f
                interceptingHorizontal = false
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    interface OverScrolledListener

    /**
     * Every direction gets a LoadMoreEdgeEffect tied to this view.
     */
    private inner class EdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return LoadMoreEdgeEffect(this@FootballScoresRecyclerView, view.context)
        }
    }
}
