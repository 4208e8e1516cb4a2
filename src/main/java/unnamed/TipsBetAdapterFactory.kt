/*
 * Builds a TipsBetJsonAdapter over a new default Moshi instance on every call.
 */
package unnamed

import com.opera.android.apexfootball.poko.TipsBetJsonAdapter
import com.squareup.moshi.Moshi

class TipsBetAdapterFactory : () -> TipsBetJsonAdapter {
    override fun invoke() = TipsBetJsonAdapter(Moshi.Builder().build())
}
