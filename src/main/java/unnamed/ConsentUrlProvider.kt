/*
 * Maps networkMode to fixed host URLs through five overrides, each branching on the enum ordinal:
 * ordinals 0 and 1 pick different hosts, and any other ordinal throws pa8(0). All but d first
 * check domains.a(), and when it is true they return one field of domains as it stands.
 */
package unnamed

import com.usercentrics.sdk.UsercentricsDomains

/**
 * Provides the service URLs for the given network mode.
 * Custom [domains], when set, take precedence over [networkMode] for every URL except [d].
 */
class ConsentUrlProvider(
    val networkMode: yv7,
    val domains: UsercentricsDomains
) : kw7 {

    /**
     * Depends only on networkMode, with no check of domains.
     */
    override fun d(): String = when (networkMode.ordinal) {
        0 -> "https://app.usercentrics.eu/session/1px.png"
        1 -> "https://app.eu.usercentrics.eu/session/1px.png"
        else -> throw pa8(0)
    }

    /**
     * The domains field used differs per override: a here, c in e, b in b and d in a. For example,
     * with domains.a() false and ordinal 1, this returns the eu aggregator host.
     */
    override fun c(): String = domains.run {
        when {
            this.a() -> this.a
            else -> when (networkMode.ordinal) {
                0 -> "https://aggregator.service.usercentrics.eu"
                1 -> "https://aggregator.eu.usercentrics.eu"
                else -> throw pa8(0)
            }
        }
    }

    override fun e(): String = domains.run {
        when {
            this.a() -> this.c
            else -> when (networkMode.ordinal) {
                0 -> "https://uct.service.usercentrics.eu"
                1 -> "https://uct.eu.usercentrics.eu"
                else -> throw pa8(0)
            }
        }
    }

    override fun b(): String = domains.run {
        when {
            this.a() -> this.b
            else -> when (networkMode.ordinal) {
                0 -> "https://api.usercentrics.eu"
                1 -> "https://config.eu.usercentrics.eu"
                else -> throw pa8(0)
            }
        }
    }

    override fun a(): String = domains.run {
        when {
            this.a() -> this.d
            else -> when (networkMode.ordinal) {
                0 -> "https://consent-api.service.consent.usercentrics.eu"
                1 -> "https://consent-api.service.consent.eu1.usercentrics.eu"
                else -> throw pa8(0)
            }
        }
    }
}
