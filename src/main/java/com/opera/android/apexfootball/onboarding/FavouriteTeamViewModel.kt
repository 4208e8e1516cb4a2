package com.opera.android.apexfootball.onboarding

import androidx.lifecycle.ViewModel

/** The favourite-team screen's view model: it sets the team picked on the screen as the favourite. */
abstract class FavouriteTeamViewModel : ViewModel() {
    abstract suspend fun setFavouriteTeam()
}
