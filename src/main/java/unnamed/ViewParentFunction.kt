/*
 * One-argument function whose behavior depends on value. parentView (0) returns the View
 * argument's parent if that parent is a View, else null. setTrue (any other value) sets
 * callbackKey to true on a TypedSetter and returns Unit. An argument of the wrong type makes the
 * cast throw.
 */
package unnamed

import android.view.View

class ViewParentFunction(arity: Int, val value: Int) : LambdaBase<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val parentView = ViewParentFunction(1, 0)

        @JvmField
        val setTrue = ViewParentFunction(1, 1)
    }

    override fun invoke(typedSetter: Any?): Any? {
        when (value) {
            0 -> {
                return (typedSetter as View).parent as? View
            }
            else -> {
                (typedSetter as TypedSetter).set(PropertyKeys.callbackKey, true)
                return Unit
            }
        }
    }
}
