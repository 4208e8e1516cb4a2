/*
 * Property delegate that creates one Preferences DataStore per delegate instance on first access
 * and then returns that cached instance. The file is named by name and resolved from the
 * application context, and migrations are produced only once, at creation.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class PreferencesDataStoreDelegate constructor(
  private val name: String,
  private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope
) {

  /**
   * Volatile, so a thread on the fast path without the lock sees a fully set reference.
   */
  @Volatile
  private var cachedDataStore: DataStore<Preferences>? = null
  private val lock: Any = Any()

  operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
    // Double-checked locking so only one instance is created per delegate
    return cachedDataStore ?: synchronized(lock) {
      // Checks again under the lock, because another thread may have created the store while this
      // one waited.
      if (cachedDataStore == null) {
        // The first caller's application context is used, and later callers share the same store
        // whatever Context they pass.
        val applicationContext = thisRef.applicationContext

        cachedDataStore = PreferenceDataStoreFactory.create(
          corruptionHandler,
          produceMigrations(applicationContext),
          scope,
        ) {
          applicationContext.preferencesDataStoreFile(name)
        }
      }
      cachedDataStore!!
    }
  }
}
