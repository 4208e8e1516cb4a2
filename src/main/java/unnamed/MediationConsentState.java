/*
 * Immutable value holding five consent flags, with field-by-field equality, a matching hash and a
 * readable text form. Two states are equal only when all five flags agree.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MediationConsentState {
    public final boolean adPersonalization;
    public final boolean adStorage;
    public final boolean adUserData;
    public final boolean analyticsStorage;
    public final boolean eeaConsent;

    /**
     * The parameter order (eea, analytics storage, ad storage, ad user data, ad personalization)
     * differs from the field declaration order, and callers must follow the parameter order.
     */
    public MediationConsentState(boolean eeaConsent, boolean analyticsStorage, boolean adStorage, boolean adUserData, boolean adPersonalization) {
        this.eeaConsent = eeaConsent;
        this.analyticsStorage = analyticsStorage;
        this.adStorage = adStorage;
        this.adUserData = adUserData;
        this.adPersonalization = adPersonalization;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MediationConsentState)) {
            return false;
        }
        MediationConsentState other = (MediationConsentState) object;
        if (this.eeaConsent != other.eeaConsent) {
            return false;
        }
        if (this.analyticsStorage != other.analyticsStorage) {
            return false;
        }
        if (this.adStorage != other.adStorage) {
            return false;
        }
        if (this.adUserData != other.adUserData) {
            return false;
        }
        return this.adPersonalization == other.adPersonalization;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 1231 for true and 1237 for false, as Boolean.hashCode does, with a
        // multiply by 31 per step. All false gives 1237 * 954305 = 1180475285.
        return ((((this.eeaConsent ? 1231 : 1237) * 31 + (this.analyticsStorage ? 1231 : 1237)) * 31
                + (this.adStorage ? 1231 : 1237)) * 31 + (this.adUserData ? 1231 : 1237)) * 31
                + (this.adPersonalization ? 1231 : 1237);
    }

    @Override
    @NotNull
    public final String toString() {
        // The label is MediationGranularConsent and the first flag appears as eea, for example
        // MediationGranularConsent(eea=true, analyticsStorage=false, adStorage=false,
        // adUserData=true, adPersonalization=false).
        StringBuilder stringBuilder = new StringBuilder("MediationGranularConsent(eea=");
        stringBuilder.append(this.eeaConsent);
        stringBuilder.append(", analyticsStorage=");
        stringBuilder.append(this.analyticsStorage);
        stringBuilder.append(", adStorage=");
        stringBuilder.append(this.adStorage);
        stringBuilder.append(", adUserData=");
        stringBuilder.append(this.adUserData);
        stringBuilder.append(", adPersonalization=");
        stringBuilder.append(this.adPersonalization);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
