/*
 * List item holding one Country, and equality compares that country.
 */
package unnamed

import com.opera.android.apexfootball.poko.Country

data class CountryItem(
    val country: Country
) : ListItemBase()
