/*
 * Function reference taking a String; invoke forwards the string and the receiver, which must be a
 * UCSecondLayerHeader or the cast throws, to UCSecondLayerHeader.v.
 */
package unnamed

import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader
import kotlin.jvm.internal.FunctionReferenceImpl

class SecondLayerHeaderCallback(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Unit {
    override fun invoke(p0: String) {
        UCSecondLayerHeader.v(this.receiver as UCSecondLayerHeader, p0)
    }
}
