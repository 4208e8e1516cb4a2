/*
 * Keeps the given RestClientHolder as a public property and declares no methods.
 */
package unnamed

class CookieConsentRepository(
    val cookieInformationApi: RestClientHolder,
    json: JsonParser2,
) {
}
