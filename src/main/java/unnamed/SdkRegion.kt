package unnamed

/** The server region the games SDK talks to, picked from the SIM country. */
enum class SdkRegion {
    Default, IN, RU, EU
}
