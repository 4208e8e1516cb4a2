package unnamed

/**
 * Receives the clips that a search of the clip search page found and shows them on the page, unless the page
 * has gone or a newer search has started since (ActionClickListener7 kind 0).
 */
class ClipSearchCallback(
    val fragment: ClipSearchFragment,
    val clip: ClipSearchFragment.SelectedClip?,
    val keyword: String,
) : FeedPostsCallback {
    override fun onSuccess(response: HotRepliesResponse<Any>?) {
        if (fragment.isAdded && fragment.results == null) {
            fragment.updateResults(response?.items?.filterIsInstance<ClipPost>().orEmpty())
        }
    }

    override fun onError(error: ApiResult) {
        if (fragment.isAdded && fragment.results == null) {
            fragment.updateResults(emptyList())
        }
    }
}
