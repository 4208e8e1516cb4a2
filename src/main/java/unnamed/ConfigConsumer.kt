package unnamed

/**
 * Takes the stored config value once: DeepLinkRunnable kind 11 hands it a non-empty value from
 * [StoredConfig] at most once, marking it [applied].
 */
abstract class ConfigConsumer {
    @JvmField
    var applied = false

    abstract fun applyValue(value: String?)
}
