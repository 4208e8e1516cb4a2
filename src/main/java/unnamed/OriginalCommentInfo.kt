package unnamed

/**
 * The comment a post was made from: the article it was written under, that article's kind and the
 * comment's id.
 */
data class OriginalCommentInfo(
    @JvmField val entryId: String,
    @JvmField val newsType: String,
    @JvmField val commentId: String
)
