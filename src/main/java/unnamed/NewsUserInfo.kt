package unnamed

/** The news user's identity as requests carry it: the edition's language and country, the user id and the product name. */
data class NewsUserInfo(
    val languageCode: String,
    val countryCode: String,
    val userId: String,
    val productName: String,
)
