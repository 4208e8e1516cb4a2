package unnamed

/** The podcast player's speed steps; the stored playback speed (a Float) maps back to one of them. */
enum class PlaybackSpeed(val value: Float) {
    SPEED_0_5(0.5f),
    SPEED_0_75(0.75f),
    NORMAL_SPEED(1.0f),
    SPEED_1_25(1.25f),
    SPEED_1_5(1.5f),
    SPEED_2(2.0f),
}
