/*
 * Wraps a consents save as a no-argument function: each invoke builds a SaveConsentsTask from the
 * held service and data, hands it to the service's dispatcher and returns Unit.
 */
package unnamed;

import com.usercentrics.sdk.v2.consent.data.SaveConsentsData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveConsentsAction extends LambdaBase implements Function0 {
    public final ConsentsService service;

    public final SaveConsentsData consentsData;

    public SaveConsentsAction(ConsentsService service, SaveConsentsData consentsData) {
        super(0);
        this.service = service;
        this.consentsData = consentsData;
    }

    @Override
    public final Object invoke() {
        ConsentsService service = this.service;
        SaveConsentsTask task = new SaveConsentsTask(service, consentsData, null);
        service.dispatcher.dispatch(task);
        return Unit.INSTANCE;
    }
}
