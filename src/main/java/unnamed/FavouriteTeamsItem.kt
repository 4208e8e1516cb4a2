/*
 * List item holding the favourite club team and favourite national team, either of which may be
 * null.
 */
package unnamed

import com.opera.android.apexfootball.model.Team

data class FavouriteTeamsItem(
    val favouriteTeam: Team?,
    val favouriteNationalTeam: Team?
) : ListItemBase()
