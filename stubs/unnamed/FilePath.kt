// Names of okio's and DataStore's classes as the app's copy of DataStore's OkioStorage coordinator lambda gives them:
// okio's Path and FileSystem, and DataStore's InterProcessCoordinator, made for one file by its public
// createSingleProcessCoordinator (the class it makes, SingleProcessCoordinator, is Kotlin-internal).
package unnamed

import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.createSingleProcessCoordinator

typealias FilePath = okio.Path

typealias PathAttributes = okio.FileSystem

typealias FileReference = InterProcessCoordinator

/** The coordinator of the file at the path, for one process. */
fun FileReference(filePath: String): FileReference = createSingleProcessCoordinator(filePath)
