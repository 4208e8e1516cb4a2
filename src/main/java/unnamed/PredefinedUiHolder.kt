/*
 * Holds the UI data, consent manager and view handlers, and computes its equality, hash and text
 * form from those three values.
 */
package unnamed

class PredefinedUiHolder(
    val data: UiData,
    val consentManager: ConsentManager2,
    val viewHandlers: LanguageUpdateHolder
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PredefinedUiHolder) {
            return false
        }
        val holder = other
        if (this.data != holder.data) {
            return false
        }
        if (!consentManager.equals(holder.consentManager)) {
            return false
        }
        if (!viewHandlers.equals(holder.viewHandlers)) {
            return false
        }
        return true
    }

    /**
     * Folds the three hashes in field order as (data*31 + consent)*31 + handlers; for example,
     * hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        val i = data.hashCode() * 31
        val i1 = (consentManager.hashCode() + i) * 31
        return viewHandlers.hashCode() + i1
    }

    override fun toString(): String {
        return "PredefinedUIHolder(data=" + data + ", consentManager=" + consentManager + ", viewHandlers=" + viewHandlers + ")"
    }
}
