package unnamed

/**
 * Holds the host that a tab pager hands its behaviour to (VideoTabsFragment builds one with itself
 * as host; TabPagerFragment reads [host] back).
 */
class ActionRelay(@JvmField val host: Any)
