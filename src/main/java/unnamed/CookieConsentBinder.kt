/*
 * Bundles the two supplied callbacks into one CookieConsentCallbacks value.
 */
package unnamed

class CookieConsentBinder(
    onOpenUrl: OpenUrlCallback,
    onShowCookiesDialog: ShowCookiesDialogCallback
) {
    val callbacks = CookieConsentCallbacks(onOpenUrl, onShowCookiesDialog)
}
