package unnamed

import androidx.room.EntityInsertAdapter

/** Room's insert adapter under the app's name; subclasses give the INSERT and bind one entity to it. */
abstract class EntityInsertionAdapter<T>(@Suppress("UNUSED_PARAMETER") arity: Int) : EntityInsertAdapter<T>()
