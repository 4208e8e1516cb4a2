package com.opera.android.apexfootball.model

import com.opera.android.apexfootball.db.TeamSubscriptionType

/** A followed team with how it is followed and whether its notifications are on. */
data class SubscribedFullTeam(
    val team: Team,
    val subscriptionType: TeamSubscriptionType,
    val notificationsEnabled: Boolean,
)
