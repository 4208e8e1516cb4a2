/*
 * Holds a CachedRequest paired with a category id, compared by value as a data class.
 */
package unnamed

data class CategoryInfoParameters(
    val settings: CachedRequest,
    val categoryId: String)
