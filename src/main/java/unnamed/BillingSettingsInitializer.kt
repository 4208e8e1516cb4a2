package unnamed

class BillingSettingsInitializer(
    val billingService: StatusCallback,
    val settingsOrchestrator: SettingsOrchestrator
) : () -> Unit {

    /**
     * Each call adds a new callback, so repeated calls before a value arrives queue several.
     */
    override fun invoke() {
        val settings = settingsOrchestrator.settings()
        val callback = SettingsCallback(this)
        // Runs the callback right away once a value is present, otherwise queues it
        val current = settings.value
        if (current != null) {
            callback.invoke(current)
        } else {
            settings.pendingCallbacks.add(callback)
        }
    }
}
