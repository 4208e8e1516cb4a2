package unnamed

/**
 * Told the errors of a run as one list (SwitchRunnable2 kind 1, which nothing posts yet). A second
 * class for the ErrorListener name: the tree's ErrorListener is the video player's holder.
 */
interface ErrorListener2 {
    fun onErrors(errors: ArrayList<*>)
}
