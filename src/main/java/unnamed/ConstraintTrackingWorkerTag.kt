/*
 * Holds a prefixed logging tag visible only inside this file.
 */
package unnamed

import androidx.work.Logger

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
