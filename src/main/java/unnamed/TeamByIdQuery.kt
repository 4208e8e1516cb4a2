package unnamed

/**
 * Reads one team by id and returns null when no row matches.
 */
class TeamByIdQuery(
    val teamId: Long
) : (StreamProvider) -> TeamEntity2? {
    override fun invoke(
        db: StreamProvider
    ): TeamEntity2? {
        val result = db.open("SELECT * FROM team WHERE id = ?")
        try {
            result.bindLong(1, teamId)
            // Indexes are resolved before stepping, so a missing column throws even when no row
            // matches.
            val idIndex = Preconditions3.getColumnIndexOrThrow(result, "id")
            val nameIndex = Preconditions3.getColumnIndexOrThrow(result, "name")
            val shortNameIndex = Preconditions3.getColumnIndexOrThrow(result, "short_name")
            val flagUrlIndex = Preconditions3.getColumnIndexOrThrow(result, "flag_url")
            val countryIndex = Preconditions3.getColumnIndexOrThrow(result, "country")
            // Only the first row is read.
            return if (result.step()) {
                val id = result.getLong(idIndex)
                val name = result.getText(nameIndex)
                // short_name, flag_url and country may be null; name is read without a null check.
                val shortName = if (result.isNull(shortNameIndex)) null else result.getText(shortNameIndex)
                val flagUrl = if (result.isNull(flagUrlIndex)) null else result.getText(flagUrlIndex)
                val country = if (result.isNull(countryIndex)) null else result.getText(countryIndex)
                TeamEntity2(
                    id = id,
                    name = name,
                    shortName = shortName,
                    flagUrl = flagUrl,
                    country = country,
                )
            } else {
                null
            }
        } finally {
            // Closes the statement on every path, including thrown exceptions.
            result.close()
        }
    }
}
