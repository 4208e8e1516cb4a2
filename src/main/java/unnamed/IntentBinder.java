/*
 * Serves bound clients of the same app. processRequest rejects any caller whose uid differs from
 * this process's. It then hands the request's intent to the service and attaches a completion
 * listener, carrying the request, that runs on an inline executor.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;

public final class IntentBinder extends Binder {
        public final ServiceIntentHandler service;

        public IntentBinder(ServiceIntentHandler service) {
            this.service = service;
        }

        public final void processRequest(BindQueue.PendingRequest request) {
            if (Binder.getCallingUid() != android.os.Process.myUid()) {
                throw new SecurityException("Binding only allowed within app");
            }
            Intent intent = request.intent;
            service.outer.processIntent(intent).addOnCompleteListener(new InlineExecutor(), new ForwardingCallback3(request, 9));
        }
    }
