package unnamed

import com.opera.android.apexfootball.model.Match

/** A followed match id with its stored match, or null while no match is stored under that id. */
data class MatchEntry(@JvmField val id: Long, @JvmField val match: Match?)
