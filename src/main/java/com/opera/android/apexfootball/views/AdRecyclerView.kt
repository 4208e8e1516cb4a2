package com.opera.android.apexfootball.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A football screen list that may hold an ad: FootballAdController binds an ad item's adapter and
 * layout manager to it, and asks it whether it shows only ads.
 */
open class AdRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
