package unnamed

internal class LocalValueObserver(val onChange: (SizeProvider?) -> Unit):
    ValueObserver {
    var lastValue: SizeProvider? = null
    override fun onLocalsUpdated(scope: LocalScope) {
        val value = scope.get(SizeLocal.Key) as SizeProvider?
        if (value != lastValue) {
            lastValue = value
            onChange(value)
        }
    }

    /**
     * Equality is by callback identity, so two observers wrapping the same lambda count as one.
     */
    override fun equals(other: Any?): Boolean =
        other is LocalValueObserver && other.onChange === onChange

    override fun hashCode(): Int = onChange.hashCode()
}
