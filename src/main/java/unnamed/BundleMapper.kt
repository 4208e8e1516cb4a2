// The served AdaptedFunctionReference implements the raw FunctionBase, read as Function<Any?> beside this
// class's function type, so the two type arguments of Function are let stand together.
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")

package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference

import android.os.Bundle

class BundleMapper(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), (Bundle) -> ScreenArgs {

    override fun invoke(p0: Bundle): ScreenArgs {
        // The receiver must be the ScreenArgs companion. Any other bound receiver fails the cast.
        return (receiver as ScreenArgs.Companion).fromBundle(p0)
    }
}
