package unnamed

/** The tabs of a match details page; pageId names the page the football service serves for it. */
enum class TabType(val pageId: String) {
    INFO("info"),
    LIVE_TICKER("live_ticker"),
    LINE_UPS("line_ups"),
    STATS("stats"),
    HEAD_TO_HEAD("head_to_head"),
}
