/*
 * Function that returns the vendor's g value for each TCFVendor.
 */
package unnamed

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

internal object TcfVendorMapper : Function1<TCFVendor, Any?> {
    override fun invoke(vendor: TCFVendor) = vendor.g
}
