/*
 * Builds a user id string that joins the settings user id and the social user id with a colon.
 */
package unnamed

import com.opera.shakewin.ShakeWinComponent

class ShakeWinUserIdProvider(
    val userAwareSettings: UserAware.Settings,
    val socialManager: DependencyProvider<FeedHost>,
) : ShakeWinComponent.UserIdProvider {
    override fun get(): String? {
        val user = userAwareSettings.get().user
        val userId: String? = if (user != null) user.id else null
        val socialUser = socialManager.get().getCurrentUser()
        // A missing social user still gives a result: user id u1 yields u1:null through the string
        // template.
        val socialId = if (socialUser != null) socialUser.id else null
        // Combined id is only produced when the user id is known
        return if (userId != null && userId.length != 0) "$userId:$socialId" else null
    }
}
