package com.opera.android.apexfootball.oscore.data.api.model.tournamentstandings;

/**
 * A group's table of a tournament's standings.
 */
public final class Group {
}
