/*
 * UI model for a section heading whose equality and hash depend only on its title, so two
 * instances with equal titles compare equal.
 */
package unnamed

class UcSectionTitle(val title: String) : BaseUiModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UcSectionTitle) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "UCSectionTitlePM(title=$title)"
    }
}
