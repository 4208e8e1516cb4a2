package com.opera.android.apexfootball

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.ClickHandler5
import unnamed.MatchActionsViewModel
import unnamed.ViewIds

/**
 * The football live page (footballLive in the football navigation, opened from the scores page): its matches' actions
 * go through [viewModel]; its search button opens the football search (ClickHandler5 kind 0).
 */
class FootballLiveFragment : Fragment() {
    val viewModel: Lazy<MatchActionsViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val search = TextView(context).apply {
            id = ViewIds.search_button
            setText(R.string.search)
            setPadding(padding, padding, padding, padding)
            setOnClickListener(ClickHandler5(this@FootballLiveFragment, 0))
        }
        return FrameLayout(context).apply { addView(search, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)) }
    }
}
