/*
 * Consent storage migration step that deletes the stored locationTimeStamp key.
 */
package unnamed;

public final class LocationTimestampMigration extends ConsentMigrationBase {
    @Override
    public final void execute() {
        this.kind.storage.deleteKey("locationTimeStamp");
    }
    public LocationTimestampMigration(final StorageProvider storageProvider, final int version) {
        super(storageProvider, version);
    }
}
