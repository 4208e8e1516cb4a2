package unnamed

/** Kotlin's function-with-arity base (kotlin.jvm.internal.FunctionBase), under the name this code uses. */
typealias ArityFunction<R> = kotlin.jvm.internal.FunctionBase<R>
