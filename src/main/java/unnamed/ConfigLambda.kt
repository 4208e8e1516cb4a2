/*
 * Single-argument functions that only cast their input. Kind 0 expects a nullable ConfigState and
 * returns null, and any other kind expects ConfigData and returns Unit.
 */
package unnamed

import com.fenririx.play.config.ConfigData

internal class ConfigLambda(arity: Int, val kind : Int) :
    LambdaBase<Any?>(arity),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as ConfigState?
            null
        }
        else -> {
            p1 as ConfigData
            Unit
        }
    }

    companion object {
        @JvmField
        val ignoreState = ConfigLambda(1, 0)
        @JvmField
        val ignoreConfig = ConfigLambda(1, 1)
    }
}
