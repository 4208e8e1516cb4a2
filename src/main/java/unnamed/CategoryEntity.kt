/*
 * Immutable record of a category's id, name, icon URL, audios and order value.
 */
package unnamed

data class CategoryEntity(
    val id: String,
    val name: String,
    val iconUrl: String,
    val audios: Long,
    val order: Int,
)
