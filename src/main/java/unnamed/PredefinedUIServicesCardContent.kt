/*
 * Response holding the list of services for a predefined UI card.
 */
package unnamed

data class PredefinedUIServicesCardContent(
    /**
     * 列表
     */
    val services: ArrayList<@JvmSuppressWildcards Service>
) : BaseResponseHandler(){
    override fun toString(): String {
        return "PredefinedUIServicesCardContent(services=$services)"
    }
}
