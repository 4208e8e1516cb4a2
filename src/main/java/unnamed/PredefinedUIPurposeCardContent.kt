/*
 * Value holder pairing predefined examples with predefined vendors, built on BaseResponseHandler.
 */
package unnamed

data class PredefinedUIPurposeCardContent(
    val examples: PredefinedExamples,
    val vendors: PredefinedVendors
) : BaseResponseHandler()
