package unnamed;

/**
 * The kinds of rows that the social and comment lists show; each row of a list names one, and the
 * adapters pick the view factory registered for it.
 */
public enum AdFlags {
    EMPTY,
    PLACE_HOLDER,
    BOTTOM_PLACE_HOLDER,
    LOAD_MORE,
    PRELOAD,
    LOGIN,
    LABEL,
    USER,
    CLIP,
    CLIP_SMALL,
    CLIP_LIVE,
    CLIP_HISTORY,
    CLIP_USER,
    CLIP_USER_FOLLOW,
    CLIP_USER_RECOMMENDED_COLUMN,
    CLIP_RELATED_VIDEOS,
    CLIP_RELATED_USERS,
    CLIP_DESCRIPTION,
    CLIP_GALLERY_VIDEO,
    CLIP_TAG,
    CLIP_TAGS,
    CLIP_RANKING,
    HASH_TAGS,
    HASH_LIST_TAGS,
    GIF_META,
    ARTICLE_SAMPLE,
    FAVORITE_ARTICLE,
    COMMENT_TYPE,
    COMMENT,
    COMMENT_REPLY,
    COMMENT_RANKING,
    COMMENT_PULL_TO_REFRESH,
    COMMENT_EMPTY,
    COMMENT_SEE_ALL,
    COMMENT_CLIP,
    COMMENT_ARTICLE,
    NOTIFICATION_NAVI,
    NOTIFICATION_USER,
    NOTIFICATION_COMMENT,
    NOTIFICATION_ARTICLE,
    NOTIFICATION_POST,
    NOTIFICATION_CLIP,
    FOLLOW_ALL_FACEBOOK_FRIENDS,
    POST_VIDEO,
    POST_PIC,
    POST_PICS,
    POST_ESSAY,
    POST_DISCOVER_TITLE,
    POST_DISCOVER_RECYCLER_BANNER,
    POST_DISCOVER_BONUS_EVENT,
    POST_DISCOVER_BONUS_EVENT_SLIDE,
    POST_DISCOVER_DAILY,
    POST_DISCOVER_WEEKLY,
    POST_DETAIL_VIDEO,
    POST_DETAIL_IMAGES,
    POST_DETAIL_IMAGE,
    POST_DETAIL_ESSAY,
    OFFSET;

    /** The view type the list adapters give rows of this kind. */
    public final int viewType = ordinal();

    /**
     * The kind's flag bits (AdFlagUtil.mask(n) is flag n): 1 a row of loaded content (not a
     * placeholder, spacer, label or list control), 2 a clip row, 3 a post row.
     */
    public final int flags = flagsOf(name());

    private static int flagsOf(String name) {
        switch (name) {
            case "EMPTY": case "PLACE_HOLDER": case "BOTTOM_PLACE_HOLDER": case "LOAD_MORE": case "PRELOAD":
            case "LOGIN": case "LABEL": case "COMMENT_PULL_TO_REFRESH": case "COMMENT_EMPTY": case "COMMENT_SEE_ALL":
            case "OFFSET":
                return 0;
            case "CLIP": case "CLIP_SMALL": case "CLIP_LIVE": case "CLIP_HISTORY":
                return 1 << 1 | 1 << 2;
            case "POST_VIDEO": case "POST_PIC": case "POST_PICS": case "POST_ESSAY":
                return 1 << 1 | 1 << 3;
            default:
                return 1 << 1;
        }
    }
}
