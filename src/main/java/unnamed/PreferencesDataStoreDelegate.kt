package unnamed

import android.content.Context
import kotlin.reflect.KProperty

class PreferencesDataStoreDelegate constructor(
  private val name: String,
  private val corruptionHandler: FunctionReader<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineContextProvider
) {

  /**
   * Volatile so the unlocked read outside the lock sees an instance only after it is fully
   * published.
   */
  @Volatile
  private var cachedDataStore: DataStoreInstance? = null
  private val lock: Any = Any()

  operator fun getValue(thisRef: Context, property: KProperty<*>): DataStoreInstance {
    // Double-checked locking so only one instance is created per delegate
    return cachedDataStore ?: synchronized(lock) {
      if (cachedDataStore == null) {
        // The application context is used so the store never holds on to the caller's context.
        val applicationContext = thisRef.applicationContext

        cachedDataStore = DataStoreFactory2.create(
          corruptionHandler,
          produceMigrations(applicationContext),
          scope,
        ) {
          // The file location is supplied lazily, inside the factory.
          applicationContext.preferencesDataStoreFile(name)
        }
      }
      // Non-null here, because it was assigned under the lock just above.
      cachedDataStore!!
    }
  }
}
