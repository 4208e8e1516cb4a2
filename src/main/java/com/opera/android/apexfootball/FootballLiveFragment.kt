package com.opera.android.apexfootball

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.MatchActionsViewModel

/** The football live page (footballLive in the football navigation): its matches' actions go through [viewModel]. */
class FootballLiveFragment : Fragment() {
    val viewModel: Lazy<MatchActionsViewModel> = viewModels()
}
