/*
 * Base for serializable functions with a fixed arity, whose toString renders the lambda through
 * Kotlin reflection.
 */
package unnamed

import java.io.Serializable
import kotlin.jvm.internal.Reflection.renderLambdaToString

abstract class LambdaBase<R>(override val arity: Int) :
    ArityFunction<R>, Serializable {

    override fun toString(): String {
        val rendered = renderLambdaToString(this)
        return rendered
    }
}
