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
