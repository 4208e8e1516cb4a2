/*
 * Holds a processing location and its third-party countries as two strings.
 */
package unnamed

data class PredefinedUIDataDistribution(
    val processingLocation: String,
    val thirdPartyCountries: String
)
