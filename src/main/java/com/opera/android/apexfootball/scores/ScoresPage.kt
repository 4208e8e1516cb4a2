package com.opera.android.apexfootball.scores

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.BettingViewModel

/** The scores list page whose odds rows pick odds through [bettingViewModelLazy]. */
class ScoresPage : Fragment() {
    val bettingViewModelLazy: Lazy<BettingViewModel> = viewModels()
}
