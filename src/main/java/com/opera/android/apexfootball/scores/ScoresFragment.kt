package com.opera.android.apexfootball.scores

import androidx.fragment.app.Fragment
import unnamed.ScoresViewModel

/**
 * The scores screen as its first-commit users reach it: ParentFragmentProvider asks for its parent fragment,
 * TargetCallbacks.kt's pull to refresh tells its view model, CallbackAdapter4 reads the view model behind its lazy.
 */
abstract class ScoresFragment : Fragment() {
    abstract val viewModel: ScoresViewModel

    abstract val viewModelLazy: Lazy<*>
}
