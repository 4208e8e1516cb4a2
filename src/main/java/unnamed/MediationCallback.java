/*
 * Callback bound to one mediated ad load. It stores the service, start time, adapter, ad unit id,
 * request, ad format and listener. When a(boolean, Object, Object) fires, it passes all of them,
 * with the boolean, to the static MediationServiceImpl.f.
 */
package unnamed;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

public final class MediationCallback implements com.applovin.impl.j4.b {
    public final MediationServiceImpl mediationService;
    public final long startTime;
    public final com.applovin.impl.mediation.g adapter;
    public final String adUnitId;
    public final com.applovin.impl.u4 request;
    public final MaxAdFormat adFormat;
    public final com.applovin.impl.t4.a listener;

    public MediationCallback(MediationServiceImpl mediationServiceImpl, long j, com.applovin.impl.mediation.g gVar, String str, com.applovin.impl.u4 u4Var, MaxAdFormat maxAdFormat, com.applovin.impl.t4.a aVar) {
        this.mediationService = mediationServiceImpl;
        this.startTime = j;
        this.adapter = gVar;
        this.adUnitId = str;
        this.request = u4Var;
        this.adFormat = maxAdFormat;
        this.listener = aVar;
    }

    @Override
    public final void a(boolean z, Object obj, Object obj2) {
        // The second and third arguments are cast to String and MaxError; a value of any other
        // type throws ClassCastException.
        MediationServiceImpl.f(this.mediationService, this.startTime, this.adapter, this.adUnitId, this.request, this.adFormat, this.listener, z, (String) obj, (MaxError) obj2);
    }
}
