/*
 * Pairs a tab type with optional extras text, and equality compares both values.
 */
package unnamed

data class TabWithExtras(val tabType: TabType, val extras: String?)
