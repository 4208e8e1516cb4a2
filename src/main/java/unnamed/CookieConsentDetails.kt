/*
 * Carries the details of one consent entry: nullable update time, flags, title and disclosure,
 * plus non-null label strings.
 */
package unnamed

import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

public class CookieConsentDetails(
    public val updatedAt: Long?,
    public val isEssential: Boolean?,
    public val title: String?,
    public val disclosure: ConsentDisclosureObject?,
    public val isDefault: Boolean?,
    public val isHidden: Boolean?,
    public val cookieInformationLabels: ConsentStrings
)
