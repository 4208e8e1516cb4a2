package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * A consumer chosen by kind. Kind 7 takes each endpoint after a request (the target) failed again: a failed
 * endpoint that is current hands the current place on to the first endpoint not failed, or leaves it empty.
 */
public final class ActionCallback3 implements Consumer2<Object> {
    public final Object target;
    public final int kind;

    public ActionCallback3(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 7:
                EndpointRegistry.Endpoint endpoint = (EndpointRegistry.Endpoint) value;
                if (!Boolean.TRUE.equals(EndpointRegistry.failedEndpoints.get(endpoint))
                        || !TextUtils.equals(EndpointRegistry.currentEndpoint, endpoint.key)) {
                    return;
                }
                String next = null;
                for (Map.Entry<EndpointRegistry.Endpoint, Boolean> entry : EndpointRegistry.failedEndpoints.entrySet()) {
                    if (!entry.getValue()) {
                        next = entry.getKey().key;
                        break;
                    }
                }
                EndpointRegistry.currentEndpoint = next;
                return;
        }
    }
}
