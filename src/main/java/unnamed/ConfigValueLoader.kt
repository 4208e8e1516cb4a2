package unnamed

/**
 * Reads a Shake & Win value from the remote config when first needed. Kind 1: the domains whose
 * pages may use the module's JavaScript interfaces, as host patterns ("*" stands for any run of
 * characters, e.g. "*.example.com").
 */
class ConfigValueLoader(val remoteConfig: ShakeWinRemoteConfig, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        require(kind == 1) { "Unknown config value $kind" }
        val domains = remoteConfig.parseStringList(
            remoteConfig.values.getString(ShakeWinRemoteConfig.Key.JS_INTERFACE_WHITELISTED_DOMAINS.key, null))
        return domains.map { domain ->
            Regex(domain.split('*').joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE)
        }
    }
}
