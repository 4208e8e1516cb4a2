/*
 * Watches the SizeLocal modifier local and calls onChange only when the read value differs by
 * equals from the previous one. Because lastValue starts as null, a first read of null triggers
 * nothing.
 */
package unnamed

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

internal class LocalValueObserver(val onChange: (SizeProvider?) -> Unit):
    ModifierLocalConsumer {
    var lastValue: SizeProvider? = null
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        val value = with(scope) { SizeLocal.Key.current }
        if (value != lastValue) {
            lastValue = value
            onChange(value)
        }
    }

    /**
     * Equality rests only on the identity of the callback, so two observers that share one lambda
     * instance compare as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is LocalValueObserver && other.onChange === onChange

    override fun hashCode(): Int = onChange.hashCode()
}
