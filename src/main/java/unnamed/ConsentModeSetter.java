/*
 * Consent migration step that removes the IABTCF_EnableAdvertiserConsentMode entry from the
 * holder's storage, then stores 1 under it.
 */
package unnamed;

public final class ConsentModeSetter extends ConsentMigrationBase {
    @Override
    public final void apply() {
        this.kind.storage.remove("IABTCF_EnableAdvertiserConsentMode");
        this.kind.storage.putInt(1, "IABTCF_EnableAdvertiserConsentMode");
    }

    public ConsentModeSetter(final PreferenceHolder kind, final int n) {
        super(kind, n);
    }
}
