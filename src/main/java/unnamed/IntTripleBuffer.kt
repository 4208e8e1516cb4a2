package unnamed

class IntTripleBuffer(capacity: Int) {
    var size = 0
    var data: IntArray = IntArray(capacity)

    fun add3(v: Int, id: Int, startV: Int) {
        val idx = size
        // Grows by doubling before the write, for example from a capacity of 8 to 16.
        if (idx + 3 >= data.size) {
            // double the size of our array
            data = data.copyOf(data.size shl 1)
        }
        // Stores one entry as three ints: startV + v, startV + id, then startV itself.
        data[idx] = startV + v
        data[idx + 1] = startV + id
        data[idx + 2] = startV
        size += 3
    }

    fun add4(v: Int, id: Int, syn: Int, which: Int) {
        val idx = size
        if (idx + 4 >= data.size) {
            // double the size of our array
            data = data.copyOf(data.size shl 1)
        }
        data[idx] = v
        data[idx + 1] = id
        data[idx + 2] = syn
        data[idx + 3] = which
        size += 4
    }

    /**
     * i and j are the start offsets of the first and last triples, both inclusive. The triple at j
     * is the pivot.
     */
    fun sortRange(i: Int, j: Int) {
        if (i < j) {
            // partition the triples around the one at j, ordered by first then second value
            var low = i - 3
            var k = i
            while (k < j) {
                // Triples are ordered by their first value, and ties are broken by the second. The
                // third value is never compared.
                if (data[k] < data[j] || data[k] == data[j] && data[k + 1] <= data[j + 1]) {
                    low += 3
                    swapEntries(low, k)
                }
                k += 3
            }
            // Places the pivot just after the last smaller-or-equal triple. The pivot is then
            // excluded from both recursive ranges, which is why the right range starts at low + 6.
            swapEntries(low + 3, j)
            sortRange(i, low)
            sortRange(low + 6, j)
        }
    }

    // Swap the triples starting at `a` and `b`.
    fun swapEntries(a: Int, b: Int) {
        val t = data[a]
        data[a] = data[b]
        data[b] = t
        val t1 = data[a + 1]
        data[a + 1] = data[b + 1]
        data[b + 1] = t1
        val t2 = data[a + 2]
        data[a + 2] = data[b + 2]
        data[b + 2] = t2
    }
}
