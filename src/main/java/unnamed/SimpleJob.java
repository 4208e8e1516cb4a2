/*
 * Consent migration to the given version whose migrate step does nothing.
 */
package unnamed;

public final class SimpleJob extends ConsentMigrationBase {
    public SimpleJob(ConsentStore consentStore, int to) {
        super(consentStore, to);
    }

    @Override
    public final void migrate() {
    }
}
