/*
 * Combines Kotlin's TimeMark with ordering against other marks of this type.
 */
package unnamed;

import kotlin.time.TimeMark;

public interface TimeMarkComparable extends TimeMark, Comparable<TimeMarkComparable> {
}
