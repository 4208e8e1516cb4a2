/*
 * Adapts one stored object to several callback interfaces, and each entry point casts it to the
 * type that callback needs. apply branches on arity: arity 0 hands an ad object and a JSON array
 * to AppLovinNativeAdImpl.d, and any other arity runs a list through an ItemListSource.
 * onMatchClick treats the object as the live football fragment and navigates from it. invoke
 * passes it to a player listener.
 */
package unnamed

import androidx.navigation.NavController
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.opera.android.apexfootball.FootballLiveFragment
import com.opera.android.apexfootball.model.Match
import org.json.JSONArray

class CallbackAdapter2(private val convertFunction: Any?, private val arity: Int) :
    MappingFunction, ListenerGroup.Event, MatchCallback, TransformFunction {

    override fun apply(o: Any?): Any? {
        when (arity) {
            0 -> return AppLovinNativeAdImpl.d(convertFunction as AppLovinNativeAdImpl, o as JSONArray)
            else -> {
                // A non-list argument or a wrong source type fails here with ClassCastException.
                var collection: Collection<Any?> = o as List<Any?>
                val source = convertFunction as ItemListSource
                // The source works on a mutable copy; an empty list is returned unchanged
                if (!collection.isEmpty()) {
                    val list = collection.toMutableList()
                    source.processItems(list)
                    // Returns a new read-only list rather than the mutable working copy.
                    collection = list.toList()
                }
                return collection
            }
        }
    }

    override fun onMatchClick(match: Match) {
        val fragment = convertFunction as FootballLiveFragment
        val navController: NavController = fragment.findNavController()
        val remoteConfig = fragment.oscoreRemoteConfig
        // The remote config flag chooses the match page over the details screen. Both targets get
        // the match id and object, and their last two arguments are null.
        val directions: NavigationTarget = if (remoteConfig.isMatchPageEnabled()) {
            MatchPageDirections(match.id, match, null, null)
        } else {
            MatchDetailsDirections(match.id, match, null, null)
        }
        navigate(navController, directions)
    }

    /**
     * The argument must be a PlayerCallbacks.Listener, and it receives the stored object as the
     * changed value.
     */
    override fun invoke(o: Any?) {
        (o as PlayerCallbacks.Listener).onValueChanged(convertFunction as androidx.media3.common.b)
    }
}
