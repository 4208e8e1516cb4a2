/*
 * Hands its migration steps and the given MigrationApi to CollectionToArray.runMigrations when
 * invoked.
 */
package unnamed

import com.opera.android.BaseFragment

class DataMigrationRunner(
    private val migrations: List<MigrationStep<Any>>
) {
    suspend operator fun invoke(api: MigrationApi) {
        CollectionToArray.runMigrations(migrations, api)
    }
}
