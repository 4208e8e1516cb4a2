package unnamed

/** A feed state's country and language (CountryCodeFlow). */
class CountryCode(val country: String?, val language: String?)
