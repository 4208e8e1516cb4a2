package com.opera.android.apexfootball.db

/** How a followed team is kept: plainly followed, or chosen as the user's favourite club or national team. */
enum class TeamSubscriptionType {
    Normal,
    Favourite,
    FavouriteNational,
}
