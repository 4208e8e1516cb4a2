/*
 * Navigation action to the global country search destination. It carries a country name and a
 * search page as bundle arguments.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.opera.android.apexfootball.page.SearchPage
import java.io.Serializable

data class ActionGlobalSearchCountry private constructor(
    val countryName: String,
    val searchPage: SearchPage
) : NavDirections {

    /**
     * The public constructor takes its arguments in the reverse order of the private primary one.
     */
    constructor(searchPage: SearchPage, countryName: String) : this(countryName, searchPage)

    override val actionId: Int = R.id.action_global_searchCountry

    /**
     * A new Bundle is built on every access.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("country_name", this@ActionGlobalSearchCountry.countryName)
            @Suppress("CAST_NEVER_SUCCEEDS")
            if (Parcelable::class.java.isAssignableFrom(SearchPage::class.java)) {
                putParcelable("search_page", this@ActionGlobalSearchCountry.searchPage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchPage::class.java)) {
                putSerializable("search_page", this@ActionGlobalSearchCountry.searchPage as Serializable)
            }
        }
}
