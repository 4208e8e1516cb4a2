/*
 * Wraps a function as a FunctionAdapter so that equality and hashing follow the wrapped delegate.
 * Two wrappers are equal when their delegates are equal, and the hash is the delegate's hash.
 */
package unnamed

class FunctionDelegateWrapper internal constructor(private val functionDelegate: Function<*>) :
    kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return functionDelegate
    }

    override fun equals(other: Any?): Boolean {
        return (
            (other is FunctionDelegateWrapper) &&
            functionDelegate == (other as? kotlin.jvm.internal.FunctionAdapter)?.getFunctionDelegate()
        )
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
