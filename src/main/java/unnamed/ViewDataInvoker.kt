/*
 * Bundles incoming UI data with a consent manager and language-update holder built from the
 * environment, then passes the bundle to the presenter.
 */
package unnamed

class ViewDataInvoker(val action: PopupPresenter, val env: PopupEnvironment) : (UiData) -> Unit {
    override fun invoke(viewData: UiData) {
        val holder = PredefinedUiHolder(
            viewData,
            ConsentManager2(env.consentHost, env.consentSettings, env.consentCallback),
            LanguageUpdateHolder(LanguageUpdate(env)),
        )
        action.invoke(holder)
    }
}
