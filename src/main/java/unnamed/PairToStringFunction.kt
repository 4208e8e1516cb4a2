package unnamed

/**
 * Formats a pair as "first@second".
 */
internal object PairToStringFunction : Function1<ValuePair<*, *>, CharSequence> {
    /**
     * Example: first "a" and second 1 give "a@1".
     */
    override fun invoke(pair: ValuePair<*, *>): CharSequence {
        return "${pair.first}@${pair.second}"
    }
}
