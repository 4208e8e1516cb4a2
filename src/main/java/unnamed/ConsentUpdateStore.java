/*
 * PayloadHolder specialized to UpdatedConsentPayload, with no members of its own.
 */
package unnamed;

import com.usercentrics.sdk.UpdatedConsentPayload;

public final class ConsentUpdateStore extends PayloadHolder<UpdatedConsentPayload> {
}
