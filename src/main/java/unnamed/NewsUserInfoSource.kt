package unnamed

/** Gives the signed-in news user's identity (language, country, user id and product), or null while there is none. */
interface NewsUserInfoSource {
    val userInfo: NewsUserInfo?
}
