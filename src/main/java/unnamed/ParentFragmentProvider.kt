/*
 * Deferred lookup: for type 0 it returns the parent fragment of a ScoresFragment, and for any
 * other type the owner of a ScoresHolder. source must be of the class the type expects, or the
 * cast throws.
 */
package unnamed

import com.opera.android.apexfootball.scores.ScoresFragment

class ParentFragmentProvider(
    @JvmField val source: Any,
    @JvmField val type: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when(type) {
            0 -> extractScoresFragment(source)
            else -> extractScoresHolder(source)
        }
    }

    private fun extractScoresFragment(source: Any): Any {
        source as ScoresFragment
        return source.requireParentFragment()
    }

    private fun extractScoresHolder(source: Any): Any? {
        source as ScoresHolder
        return source.owner
    }
}
