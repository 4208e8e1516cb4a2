/*
 * Groups the nullable GDPR options, an EU membership flag and the shared initial view options.
 */
package unnamed

public data class GDPRInitialViewOptions(
  public val gdprOptions: GDPROptions?,
  public val isInEU: Boolean,
  public val sharedInitialViewOptions: SharedInitialViewOptions,
)
