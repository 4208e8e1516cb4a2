package unnamed

/**
 * Hands Shake & Win the news product code name: the product the news backend serves the chosen
 * edition under. Implemented by the host app (ShakeWinHost) and handed to ShakeWinManager.
 */
interface NewsProductCodeNameProvider {
    fun getNewsProductCodeName(): String
}
