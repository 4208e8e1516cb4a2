/*
 * Pairs a user id provider with an insertion-ordered map from strings to values.
 */
package unnamed

import com.opera.shakewin.ShakeWinComponent.UserIdProvider

class UserIdCache(
    val userIdProvider: UserIdProvider
) {
    val map: LinkedHashMap<String, Any?> = LinkedHashMap()
}
