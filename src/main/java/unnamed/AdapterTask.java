/*
 * Runnable that holds three untyped slots and a mode, and casts the slots to what that mode needs
 * only when it runs. Mode 0 builds a request from the parameters and submits it to an AdapterHost
 * together with a callback. Any other mode passes the target, the response parameters and the
 * activity to a static call on the mediation class.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class AdapterTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object parameters;
    public final Object activity;

    public AdapterTask(Object target, Object parameters, Object activity, int mode) {
        this.mode = mode;
        this.target = target;
        this.parameters = parameters;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Which types the three fields must hold depends on mode. A wrong pairing fails with
        // ClassCastException when run, not at construction.
        switch (mode) {
            case 0:
                AdapterHost adapter = (AdapterHost) this.target;
                adapter.getClass();
                RequestBuilder.Builder builder = RequestBuilder.newBuilder();
                builder.setParams((RequestParams) this.parameters);
                // In mode 0 the activity slot holds the ResponseCallback, not an Activity.
                adapter.submit(builder, (ResponseCallback) this.activity);
                return;
            default:
                Activity activity = (Activity) this.activity;
                com.applovin.impl.mediation.g.a((com.applovin.impl.mediation.g) this.target,
                        (MaxAdapterResponseParameters) this.parameters, activity);
        }
    }
}
