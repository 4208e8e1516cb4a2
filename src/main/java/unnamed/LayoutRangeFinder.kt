/*
 * Finds the text ranges next to and before a position, using layoutResult, which must be assigned
 * before any method runs. Both range methods turn the position into a line offset and move that
 * offset by one unless the position already sits on the matching edge. They then build the range
 * from findEdge's Rtl result to its Ltr result plus one. instance is a shared, nullable static
 * slot.
 */
package unnamed

class LayoutRangeFinder : RangeFinderBase() {
    companion object {
        @JvmField
        var instance: LayoutRangeFinder? = null
    }

    lateinit var layoutResult: LayoutResult

    /**
     * When direction matches the line's direction, the edge is computed from the paragraph
     * containing charOffset, offset by that paragraph's start index. Otherwise the line index
     * itself is returned.
     */
    fun findEdge(charOffset: Int, direction: Direction): Int {
        val line = this.layoutResult.getLineIndex(charOffset)
        return if (direction == this.layoutResult.getDirection(line)) {
            val paragraphs = this.layoutResult.multiParagraph
            paragraphs.checkOffset(charOffset)
            val infoList = paragraphs.paragraphInfoList
            val paragraphInfo = infoList[ParagraphSearch.findIndex(charOffset, infoList)]
            val paragraph = paragraphInfo.paragraph
            paragraphInfo.startIndex + paragraph.layout.getOffset(charOffset - paragraphInfo.startLineIndex) - 1
        } else {
            this.layoutResult.getLineIndex(charOffset)
        }
    }

    /**
     * Returns null for empty text, for a position at or past the end, or when the adjusted offset
     * reaches multiParagraph's count. A negative position starts from line offset 0.
     */
    override fun getNextRange(position: Int): IntArray? {
        if (getText().length <= 0 || position >= getText().length) {
            return null
        }
        val direction = Direction.Rtl
        val lineOffset: Int = if (position < 0) {
            this.layoutResult.getLineOffset(0)
        } else {
            var lineOffsetForNext = this.layoutResult.getLineOffset(position)
            if (findEdge(lineOffsetForNext, direction) != position) {
                lineOffsetForNext++
            }
            lineOffsetForNext
        }
        return if (lineOffset < this.layoutResult.multiParagraph.count) {
            createRange(findEdge(lineOffset, direction), findEdge(lineOffset, Direction.Ltr) + 1)
        } else {
            null
        }
    }

    /**
     * Returns null for empty text, for a position at or below 0, or when the adjusted offset drops
     * below 0. A position past the end starts from the text length.
     */
    override fun getPreviousRange(position: Int): IntArray? {
        if (getText().length <= 0 || position <= 0) {
            return null
        }
        val lineOffset: Int = if (position > getText().length) {
            this.layoutResult.getLineOffset(getText().length)
        } else {
            var lineOffsetForPrevious = this.layoutResult.getLineOffset(position)
            if (findEdge(lineOffsetForPrevious, Direction.Ltr) + 1 != position) {
                lineOffsetForPrevious--
            }
            lineOffsetForPrevious
        }
        return if (lineOffset < 0) {
            null
        } else {
            createRange(findEdge(lineOffset, Direction.Rtl), findEdge(lineOffset, Direction.Ltr) + 1)
        }
    }
}
