// Stand-in for the Kotlin library's kotlin.jvm.internal.Lambda under the non-generic name that the app's compiled
// lambdas extend; the function type that each implements gives what it returns.
package unnamed

import java.io.Serializable

/** A compiled lambda that takes arity arguments. */
abstract class ArityLambda(@JvmField val arity: Int) : Serializable
