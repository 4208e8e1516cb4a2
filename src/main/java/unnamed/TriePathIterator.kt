/*
 * Base iterator that walks a hash trie depth first. It keeps one TrieNodeBaseIterator per level in
 * nodes and the current level in index. Each node buffer holds its key and value slots first, two
 * per set bit of dataMap, followed by child nodes. advance moves to the next level that still has
 * data, descending into children and backing up through parents as levels run out. next takes an
 * element from the current level and then advances, and hasNext reads a flag that advance clears
 * once the root is exhausted.
 */
package unnamed

import java.util.NoSuchElementException

abstract class TriePathIterator<K, V, T>(
    root: TrieNode<K, V>,
    val nodes: Array<TrieNodeBaseIterator<K, V, T>>
) : Iterator<T> {
    var index = 0
    var hasNextFlag = true

    init {
        // For example, a root with 3 bits set in dataMap gets a dataSize of 6. Slots 0 to 5 hold
        // data, and any children start at slot 6.
        nodes[0].reset(
            root.buffer,
            Integer.bitCount(root.dataMap) * 2,
            0
        )
        index = 0
        // Positions on the first element during construction, so an empty trie reports hasNext
        // false at once.
        advance()
    }

    fun advance() {
        var idx = index
        val current = nodes[idx]
        if (current.index < current.dataSize) {
            return
        }
        while (idx > -1) {
            var nextIdx = advanceToLeaf(idx)
            // A -1 can also come from a child subtree that holds no data. This level then steps
            // past that child and tries the next one.
            if (nextIdx == -1) {
                val iterator = nodes[idx]
                var pos = iterator.index
                val len = iterator.buffer.size
                if (pos < len) {
                    pos++
                    iterator.index = pos
                    nextIdx = advanceToLeaf(idx)
                }
            }
            if (nextIdx != -1) {
                index = nextIdx
                return
            }
            // Moving the parent one slot forward makes it skip the child whose subtree has just
            // been finished.
            if (idx > 0) {
                val iterator = nodes[idx - 1]
                val pos = iterator.index
                val nextPos = pos + 1
                iterator.index = nextPos
            }
            nodes[idx].reset(
                TrieNode.EMPTY.buffer,
                0,
                0
            )
            idx--
        }
        hasNextFlag = false
    }

    fun advanceToLeaf(startIdx: Int): Int {
        val iterator = nodes[startIdx]
        val pos = iterator.index
        val len = iterator.dataSize
        if (pos < len) {
            return startIdx
        }
        val buffer = iterator.buffer
        if (pos < buffer.size) {
            val child = buffer[pos] as TrieNode<K, V>
            // When the current level is 6, the child placed at level 7 is reset with its whole
            // buffer counted as data. That level has no children, and nodes needs at least 8
            // entries.
            if (startIdx == 6) {
                val next = nodes[startIdx + 1]
                next.reset(
                    child.buffer,
                    child.buffer.size,
                    0
                )
            } else {
                val next = nodes[startIdx + 1]
                next.reset(
                    child.buffer,
                    Integer.bitCount(child.dataMap) * 2,
                    0
                )
            }
            return advanceToLeaf(startIdx + 1)
        }
        return -1
    }

    final override fun hasNext(): Boolean = hasNextFlag

    override fun next(): T {
        if (!hasNextFlag) {
            throw NoSuchElementException()
        }
        val result = nodes[index].next()
        advance()
        return result
    }
}
