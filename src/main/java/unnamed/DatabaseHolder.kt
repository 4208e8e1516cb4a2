package unnamed

/**
 * Keeps the database that a [DatabaseAssigner] hands it.
 */
class DatabaseHolder {
    var database: SqlDatabase? = null
}
