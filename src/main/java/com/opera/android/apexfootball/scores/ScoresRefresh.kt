package com.opera.android.apexfootball.scores

import androidx.fragment.app.Fragment

/**
 * The scores page that is pulled down to refresh (ActionRelay.onRefresh; the first commit names it by its short
 * name b). Only the refresh that its coroutine unnamed.gxa runs is known of it.
 */
abstract class b : Fragment() {
    abstract suspend fun refresh()
}
