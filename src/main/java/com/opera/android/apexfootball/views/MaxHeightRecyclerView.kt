package com.opera.android.apexfootball.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list that grows with its items up to android:maxHeight (no limit when unset), then scrolls. */
class MaxHeightRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val maxHeight: Int = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight)).run {
        try { getDimensionPixelSize(0, -1) } finally { recycle() }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = View.MeasureSpec.getMode(heightSpec)
        if (maxHeight < 0 || (mode == View.MeasureSpec.EXACTLY && View.MeasureSpec.getSize(heightSpec) <= maxHeight)) {
            super.onMeasure(widthSpec, heightSpec)
            return
        }
        val size = View.MeasureSpec.getSize(heightSpec)
        val limit = if (mode == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST))
    }
}
