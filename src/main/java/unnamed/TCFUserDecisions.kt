/*
 * Groups a user's decisions; only the ad tech provider list cannot be null.
 */
package unnamed

data class TCFUserDecisions(
    val purposes: List<TcfUserDecisionOnPurpose>?,
    val specialFeatures: List<TcfSpecialFeatureDecision>?,
    val vendors: List<TcfVendorDecision>?,
    val adTechProviders: List<AdTechProvider>
)
