package unnamed

/** What changed in the configuration of a games screen. */
enum class ChangeType {
    DarkMode,
    OrientationMode,
}
