package unnamed

/** The news backend's signed-in user: the edition it reads ([config]) and its user id. */
class NewsUserData(val config: Config, val userId: String) {
    /** The edition of the user's news: its language and country codes. */
    class Config(val languageCode: String, val countryCode: String)
}
