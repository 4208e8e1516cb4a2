package unnamed

/** Where a podcast JSON object comes from, and the keys that source names its fields with. */
enum class ApiSource(
    val audioUrlKey: String,
    val durationKey: String,
    val categoryIdKey: String,
    val categoryNameKey: String,
    val titleKey: String,
    val shareUrlKey: String,
    val highlightTitleKey: String,
    val themeKey: String,
) {
    NEWS_API("audio_urls", "duration", "category_id", "category_name", "title", "share_url", "highlight_title", "theme"),
    PUSH("audio_url", "duration", "category_id", "category_name", "title", "share_url", "highlight_title", "theme"),
}
