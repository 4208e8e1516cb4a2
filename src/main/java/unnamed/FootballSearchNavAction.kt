/*
 * Navigation action that opens football search, carrying one SearchPage in its extras under the
 * key search_page; equality and hashing depend only on that page.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.opera.android.apexfootball.page.SearchPage

import java.io.Serializable

class FootballSearchNavAction(val searchPage: SearchPage) : ExtrasProvider {

    override fun getType(): Int = ViewIds2.action_global_footballSearch

    override fun getExtras(): Bundle {
            val result = Bundle()
            // Picks the bundle method from the SearchPage class itself on each call, so a class
            // that is neither Parcelable nor Serializable fails here with
            // UnsupportedOperationException, not at construction.
            if (Parcelable::class.java.isAssignableFrom(SearchPage::class.java)) {
                result.putParcelable("search_page", searchPage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SearchPage::class.java)) {
                result.putSerializable("search_page", searchPage as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SearchPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals this one.
        if (other?.javaClass != javaClass) return false

        other as FootballSearchNavAction

        return searchPage == other.searchPage
    }


    override fun hashCode(): Int {
        return searchPage.hashCode()
    }


    override fun toString(): String {
        return "ActionGlobalFootballSearch(searchPage=$searchPage)"
    }
}
