/*
 * Builds NewsUserInfo from the news backend's current user state, giving null when that state is
 * null.
 */
package unnamed

import com.opera.android.settings.SettingsManager

class NewsUserInfoProvider(private val newsFacade: NewsFacade) : NewsUserInfoSource {
    override val userInfo: NewsUserInfo?
        get() = (newsFacade.getNewsFeedBackend().getUserState().value as NewsUserData?)?.run {
            NewsUserInfo(config.languageCode, config.countryCode, userId, SettingsManager.getProductName(AuthorizedDomainsConfig(config.countryCode, config.languageCode)))
        }
}
