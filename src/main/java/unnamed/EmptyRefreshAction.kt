package unnamed

/**
 * What the retry button of an empty games page refreshes: kind 3 is the games home page held in
 * target.
 */
class EmptyRefreshAction(@JvmField val target: Any, @JvmField val kind: Int)
