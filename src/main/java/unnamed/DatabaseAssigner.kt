/*
 * Callback that stores the database it receives on its holder.
 */
package unnamed

class DatabaseAssigner(val holder: DatabaseHolder) : (SqlDatabase) -> Unit {
    override fun invoke(db: SqlDatabase) {
        holder.database = db
    }
}
