/*
 * Football page that identifies a match by id, plus an optional starting sub-page. Equality,
 * hashing and the text form all use both fields, so two pages with the same id and sub-page
 * compare equal.
 */
package unnamed

class FootballMatchPage(
    val matchId: Long,
    val initialPageId: String?,
) : FootballPage() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FootballMatchPage) return false
        if (matchId != other.matchId) return false
        if (initialPageId != other.initialPageId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = matchId.hashCode()
        // A null initialPageId contributes 0, matching how equals treats two null values as equal.
        result = 31 * result + (initialPageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FootballMatchPage(matchId=$matchId" +
        ", initialPageId=$initialPageId)"
}
