// The served AdaptedFunctionReference implements the raw FunctionBase, read as Function<Any?> beside this
// class's function type, so the two type arguments of Function are let stand together.
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference

import android.os.Bundle

class ParseBundleFunction(arity: Int, clazz: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : AdaptedFunctionReference(arity, clazz, owner, name, signature, flags), Function1<Bundle, BundleState?> {
    override fun invoke(bundle: Bundle): BundleState? {
        // The bound receiver must be BundleState.Companion; its result, null included, is returned
        // unchanged.
        return (this.receiver as BundleState.Companion).fromBundle(bundle)
    }
}
