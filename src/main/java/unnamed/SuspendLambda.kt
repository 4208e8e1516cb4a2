/*
 * Base for suspend lambdas with a fixed arity; toString renders the lambda when there is no
 * completion and otherwise defers to the superclass.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class SuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), ArityFunction<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            kotlin.jvm.internal.Reflection.renderLambdaToString(this)
        else
            super.toString()
}
