package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A one-argument lambda that takes a string; [WrappedFunction1] forwards its value to it.
 */
abstract class TextCallback(arity: Int) : Lambda<Unit>(arity) {
    abstract fun invoke(text: String)
}
