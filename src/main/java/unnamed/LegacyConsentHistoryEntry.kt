/*
 * One consent history record, with value equality from the data class.
 */
package unnamed

data class LegacyConsentHistoryEntry(
    val action: ErrorInfo,
    val status: Boolean,
    val type: ConsentType,
    val language: String,
    val timestampInMillis: Long
)
