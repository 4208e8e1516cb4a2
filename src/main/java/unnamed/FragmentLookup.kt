package unnamed

import androidx.fragment.app.Fragment

/** A lookup over one fragment, written from ProvidingFunction kind 0, which builds it for the football live page. */
class FragmentLookup(val fragment: Fragment) {
    companion object {
        @JvmStatic
        fun of(fragment: Fragment): FragmentLookup = FragmentLookup(fragment)
    }
}
