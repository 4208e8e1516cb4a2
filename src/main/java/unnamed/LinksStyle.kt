package unnamed

/** On which consent layers the legal links (privacy policy, imprint) are shown. */
enum class LinksStyle {
    FIRST_LAYER_ONLY,
    SECOND_LAYER_ONLY,
    BOTH,
    HIDDEN,
}
