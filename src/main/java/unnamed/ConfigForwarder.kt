/*
 * Function object that hands a database config to the owning RoomDatabase's create.
 */
package unnamed

import androidx.room.RoomDatabase

class ConfigForwarder(
    private val owner: RoomDatabase,
) : (DatabaseConfig) -> Any? {
    override fun invoke(config: DatabaseConfig) = owner.create(config)
}
