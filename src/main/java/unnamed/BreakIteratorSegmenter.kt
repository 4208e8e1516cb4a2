/*
 * Finds the text segment that starts at or after a position, or ends at or before it, using
 * boundaries from a java.text.BreakIterator. impl must be assigned before either method runs,
 * since reading an unset lateinit throws. Empty text returns null from both methods.
 */
package unnamed

import java.text.BreakIterator

internal class BreakIteratorSegmenter : TextSegmenter() {
    lateinit var impl: BreakIterator

    override fun nextBoundaryRange(start: Int): IntArray? {
        val nameLength = getText().length
        if (nameLength <= 0 || start >= nameLength) {
            return null
        }

        val realStart = if (start < 0) 0 else start
        // Off a boundary, the search jumps to the next boundary and recurses, so the range always
        // begins on one; with boundaries 0, 5 and 9, start 2 retries from 5 and returns 5 to 9.
        return if (!impl.isBoundary(realStart)) {
            val nextOffset: Int = impl.following(realStart)
            if (nextOffset == -1) null else nextBoundaryRange(nextOffset)
        } else {
            val nextOffset = impl.following(realStart)
            if (nextOffset == -1) null else getRange(realStart, nextOffset)
        }
    }

    override fun previousBoundaryRange(start: Int): IntArray? {
        val nameLength = getText().length
        if (nameLength <= 0 || start <= 0) {
            return null
        }

        val realStart = if (start > nameLength) nameLength else start
        // Mirror of the forward case: a start past the end is clamped to the text length, and off
        // a boundary the search steps back and retries, so the range always ends on a boundary.
        return if (!impl.isBoundary(realStart)) {
            val prevOffset: Int = impl.preceding(realStart)
            if (prevOffset == -1) null else previousBoundaryRange(prevOffset)
        } else {
            val prevOffset = impl.preceding(realStart)
            if (prevOffset == -1) null else getRange(prevOffset, realStart)
        }
    }

    companion object {
        var INSTANCE: BreakIteratorSegmenter? = null
    }
}
